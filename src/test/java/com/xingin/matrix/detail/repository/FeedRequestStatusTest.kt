/*
 * Robolectric tests that launch DetailFeedActivity and read the SnsSnsVideoTabNetworkStatus
 * builders that the feed request adds to TrackerUploader.apmEvents. A test can swap
 * NoteDetailService in ServiceRegistry for an object that delegates to NoteDetailBackend but
 * overrides detailFeed. restore() reinstalls the backend after each test.
 */
package com.xingin.matrix.detail.repository

import android.os.Looper
import apmtracker.ApmModel.SnsSnsVideoTabNetworkStatus
import backend.Backend
import backend.NoteDetailBackend
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.notebase.entities.notedetail.DetailFeedResponse
import com.xingin.notebase.notedetail.service.NoteDetailService
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import serviceloader.ServiceRegistry
import xytrack.TrackerUploader

/** Each page the launcher's feed requests is reported as a network-status event. */
@RunWith(RobolectricTestRunner::class)
class FeedRequestStatusTest {

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun restore() = Backend.install()

    /**
     * The activity is not torn down; idle() runs the posted work so that the request and its
     * report finish.
     */
    private fun launch(): List<SnsSnsVideoTabNetworkStatus.Builder> {
        Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return TrackerUploader.apmEvents.filterIsInstance<SnsSnsVideoTabNetworkStatus.Builder>()
    }

    @Test
    fun theFirstPageIsReportedWithItsNotes() {
        val first = launch().first()
        // Expected values: event id 1181, load index 0 for the first page, result status 1, 3
        // notes, and the given id-list string.
        assertEquals(1181, first.eventId)
        assertEquals(0, first.loadIndex)
        assertEquals(1, first.resultStatus)
        assertEquals(3, first.noteCount)
        assertEquals("noteIdList:n1,n2", first.noteIdList)
    }

    @Test
    fun aFailedOrEmptyPageIsReportedSo() {
        // Delegation to NoteDetailBackend keeps every other call working; only detailFeed fails.
        ServiceRegistry.instance.register(NoteDetailService::class.java, object : NoteDetailService by NoteDetailBackend {
            override fun detailFeed(sourceNoteId: String, cursor: String, num: Int): Observable<DetailFeedResponse> =
                Observable.error(IllegalStateException("offline"))
        })
        val failed = launch().single()
        // A failed request is reported with status 3 and the exception's message as its reason.
        assertEquals(3, failed.resultStatus)
        assertEquals("offline", failed.failureReason)

        ServiceRegistry.instance.register(NoteDetailService::class.java, object : NoteDetailService by NoteDetailBackend {
            override fun detailFeed(sourceNoteId: String, cursor: String, num: Int): Observable<DetailFeedResponse> =
                Observable.just(DetailFeedResponse())
        })
        // Clears the first launch's events, so single() sees only the second launch's report.
        TrackerUploader.clear()
        // An empty response is reported with status 2.
        assertEquals(2, launch().single().resultStatus)
    }
}
