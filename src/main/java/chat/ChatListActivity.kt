/*
 * Shows the message list: a header row, then chats, group chats and chat sets, each row with a
 * delete button. On each list emission from the message service, the activity saves the list to
 * the local database, then rebuilds the shared row list in place from the database and refreshes
 * the adapter. Deleting a row runs that row kind's remover against the holder. Chat and group rows
 * also drop when their id arrives on the deleted-chats stream. The header rows are linkers the
 * activity attaches and detaches as the adapter's header binder asks.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatitem.ChatItemRef
import app.chatsync.ChatErrorLogger
import app.chatsync.ChatMsgHolder
import app.chatsync.ChatRemover
import app.chatsync.ChatSetUpdater
import app.chatsync.GroupChatRemover
import app.chatsync.GroupErrorLogger
import app.chatsync.SetErrorLogger
import app.db.MsgDbManager
import app.feed.ImagesFeedController
import chat.di.HeaderBuilder
import chat.di.HeaderItemBinder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.chatbase.cache.MsgViewModel
import com.xingin.chatbase.db.entity.Chat
import com.xingin.chatbase.db.entity.ChatSet
import com.xingin.chatbase.db.entity.GroupChat
import com.xingin.chatbase.db.entity.MsgHeader
import com.xingin.chatbase.manager.MsgServices
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import serviceloader.ServiceRegistry

/**
 * The message list, opened by route: its head, then the chats, group chats and chat sets of the
 * local message database (which keeps what the message server delivers); each row can be deleted.
 */
class ChatListActivity : XhsActivity(), HeaderBuilder.HeaderDependency {
    /**
     * Its items are the same list as the view model's rows, so changing rows plus notify is enough
     * to refresh.
     */
    private val adapter = MultiTypeAdapter()
    private val holder = ChatMsgHolder()
    /**
     * Header linkers currently attached; tracked so each is detached once and the rest on destroy.
     */
    private val heads = mutableListOf<Linker<*, *, *>>()
    /**
     * Holds both stream subscriptions so onDestroy can stop them before the database closes.
     */
    private val subscriptions = CompositeDisposable()

    override fun provideAdapter(): MultiTypeAdapter = adapter
    /**
     * Read fresh from the system on each call, not cached.
     */
    override fun getNotificationTriggerFlag(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holder.msgDbManager = MsgDbManager(this)
        holder.msgViewModel = MsgViewModel()
        adapter.register(MsgHeader::class.java, HeaderItemBinder(this,
            { head -> (head as Linker<*, *, *>).also { heads.add(it) }.dispatchAttach(null) },
            { head -> if (heads.remove(head)) (head as Linker<*, *, *>).dispatchDetach() }))
        adapter.register(Chat::class.java, RowBinder<Chat>({ it.nickname }) { chat ->
            Observable.just(chat.localChatUserId).subscribe(ChatRemover(ChatItemRef(chat), holder), ChatErrorLogger())
        })
        adapter.register(GroupChat::class.java, RowBinder<GroupChat>({ it.groupName }) { group ->
            Observable.just<Any>(group.localGroupChatId).subscribe(GroupChatRemover(ChatItemRef(group), holder), GroupErrorLogger())
        })
        adapter.register(ChatSet::class.java, RowBinder<ChatSet>({ it.title }) { set ->
            Observable.just<Any>(set.type).subscribe(ChatSetUpdater(holder, ChatItemRef(set)), SetErrorLogger()) { removeRows { it === set } }
        })
        // Set before any data arrives, so both later rebuilds and removals act on this same list.
        adapter.items = holder.msgViewModel.rows
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        subscriptions.add(ImagesFeedController.deletedChats.subscribe { id ->
            removeRows { it is Chat && it.localChatUserId == id || it is GroupChat && it.localGroupChatId == id }
        })
        // Without the service the list stays empty, but deleted-chat removals still apply.
        val service = ServiceRegistry.instance.getService(MsgServices::class.java) ?: return
        subscriptions.add(service.chatList().observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            val db = holder.msgDbManager
            // Saved first so the reads below return the new list.
            db.save(list)
            // Rebuilt in place, not replaced, to keep the adapter's reference. Order: header,
            // chats, group chats, chat sets.
            holder.msgViewModel.rows.run {
                clear()
                add(list.header)
                addAll(db.chats())
                addAll(db.groupChats())
                addAll(db.chatSets())
            }
            adapter.notifyDataSetChanged()
        }, Logger::logError))
    }

    private fun removeRows(predicate: (Any) -> Boolean) {
        // Refreshes only when a row was actually removed.
        if (holder.msgViewModel.rows.removeAll(predicate)) adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Stops the streams first so no callback touches rows or the database after it is closed
        // below.
        subscriptions.clear()
        heads.forEach { it.dispatchDetach() }
        heads.clear()
        holder.msgDbManager.close()
        super.onDestroy()
    }

    /** A row of the list: its title, and a button that deletes it. */
    private class RowBinder<T : Any>(private val title: (T) -> String, private val delete: (T) -> Unit) :
        ItemViewBinder<T, KotlinViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            KotlinViewHolder(inflater.inflate(R.layout.matrix_chat_list_item, parent, false))

        /**
         * Rebinds the click listener each time, so a recycled row deletes the item it now shows.
         */
        override fun onBindViewHolder(holder: KotlinViewHolder, item: T) {
            holder.itemView.findViewById<TextView>(R.id.chatItemTitle).text = title(item)
            holder.itemView.findViewById<View>(R.id.chatItemDelete).setOnClickListener { delete(item) }
        }
    }

    companion object {
        /**
         * The route this list is opened by.
         */
        const val ROUTE = "xhsdiscover://message_list"
    }
}
