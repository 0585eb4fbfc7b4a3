/*
 * Lists the users the server recommends as check boxes, and ticking or unticking a box follows or
 * unfollows that user at once. onCreate loads the list and closes the page when the list is empty
 * or the request fails; otherwise it hands the filled container to a layout listener. The done
 * button, which closes the page, is made visible when the animation using animationListener ends.
 * Every request is subscribed with the page's scope, which onDestroy completes.
 */
package com.xingin.login.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import app.login.GenerateHomeLayoutListener
import com.uber.autodispose.b0
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.login.R
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject
import login.data.AccountRepository
import rxext.subscribeWithScope
import toast.ToastUtils

/**
 * The page after a sign-in that builds the home feed: the users the server recommends, each
 * followed or unfollowed as it is ticked; they slide in once laid out. With none to recommend
 * the page closes.
 */
class GenerateHomePageActivity : XhsActivity(), b0 {
    /** How far the list slides in from, in pixels. */
    @JvmField
    var slideDistance = 0

    @JvmField
    val itemViews = ArrayList<View>()

    @JvmField
    val animationListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            findViewById<View>(R.id.generateHomeDone).visibility = View.VISIBLE
        }
    }

    private val destroyed = CompletableSubject.create()

    override fun requestScope(): CompletableSource = destroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_generate_home)
        // 48 dp in pixels, truncated by toInt: a density of 2.0 gives 96 and 1.5 gives 72.
        slideDistance = (resources.displayMetrics.density * 48).toInt()
        findViewById<View>(R.id.generateHomeDone).setOnClickListener { finish() }
        AccountRepository.fetchRecommendUsers("onboarding", !AccountManager.isLogin()).subscribeWithScope(this, { result ->
            if (result.users.isEmpty()) {
                finish()
                return@subscribeWithScope
            }
            val container = findViewById<LinearLayout>(R.id.mItemContainerLL)
            result.users.forEach { user ->
                val item = CheckBox(this).apply { text = user.nickname }
                // Each change of the box sends one request for that user's id, and a failure only
                // shows its message.
                item.setOnCheckedChangeListener { _, followed ->
                    (if (followed) AccountRepository.followUsers(user.id) else AccountRepository.unfollowUsers(user.id))
                        .subscribeWithScope(this, {}, { ToastUtils.show(it.message) })
                }
                itemViews.add(item)
                container.addView(item)
            }
            // Registered only after every item is in the container, so the listener sees the full
            // list when layout happens.
            container.viewTreeObserver.addOnGlobalLayoutListener(GenerateHomeLayoutListener(this))
        }, { ToastUtils.show(it.message); finish() })
    }

    override fun onDestroy() {
        // Completing the scope first ends the pending recommendation and follow requests before
        // the activity goes.
        destroyed.onComplete()
        super.onDestroy()
    }
}
