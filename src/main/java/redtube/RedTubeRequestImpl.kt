package redtube

import com.xingin.entities.notedetail.NoteFeed
import logging.Logger
import serviceloader.ServiceRegistry

/** The video tab's requests: each first page the backend sends goes out on [resultSubject]. */
class RedTubeRequestImpl : TabRepository {
    /** The first pages, in the order they came. */
    val resultSubject = fq4.d<List<NoteFeed>>()

    override fun loadFirstPage() {
        val service = ServiceRegistry.instance.getService(VideoTabService::class.java) ?: return
        service.videoTabFeed("", PAGE_SIZE).subscribe({ resultSubject.a(it) }, Logger::logError)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
