/*
 * Stores chats, group chats, chat sets and notification-box messages in a SQLite file at schema
 * version 1, with every column as text. save() writes a whole server list inside one transaction.
 * The reader methods map each row to an entity through the shared query() helper. The delete
 * methods remove rows by key or by box type.
 */
package app.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.xingin.chatbase.bean.ChatListBean
import com.xingin.chatbase.db.entity.Chat
import com.xingin.chatbase.db.entity.ChatSet
import com.xingin.chatbase.db.entity.GroupChat

/**
 * The local message database: the message list's chats, group chats and chat sets, and the
 * messages of the notification boxes.
 */
class MsgDbManager(context: Context) : SQLiteOpenHelper(context, "msg.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE chat (local_chat_user_id TEXT PRIMARY KEY, nickname TEXT)")
        db.execSQL("CREATE TABLE group_chat (local_group_chat_id TEXT PRIMARY KEY, group_name TEXT)")
        db.execSQL("CREATE TABLE chat_set (type TEXT PRIMARY KEY, title TEXT)")
        // msg_box has no key, so every insert adds a new row, even when a row with the same type
        // and content already exists.
        db.execSQL("CREATE TABLE msg_box (type TEXT, content TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Keeps the message list the server sent. */
    fun save(list: ChatListBean) {
        val db = writableDatabase
        // If any insert throws, endTransaction() runs without setTransactionSuccessful(), and
        // every row written by this call is rolled back.
        db.beginTransaction()
        try {
            // CONFLICT_REPLACE overwrites a row with the same key, so saving one chat id twice
            // leaves a single row holding the later nickname.
            list.chats.forEach { db.insertWithOnConflict("chat", null, values("local_chat_user_id" to it.localChatUserId, "nickname" to it.nickname), SQLiteDatabase.CONFLICT_REPLACE) }
            list.groupChats.forEach { db.insertWithOnConflict("group_chat", null, values("local_group_chat_id" to it.localGroupChatId, "group_name" to it.groupName), SQLiteDatabase.CONFLICT_REPLACE) }
            list.chatSets.forEach { set ->
                db.insertWithOnConflict("chat_set", null, values("type" to set.type, "title" to set.title), SQLiteDatabase.CONFLICT_REPLACE)
                // Each message is stored under its set's type, the value boxMessages() filters by.
                set.messages.forEach { db.insert("msg_box", null, values("type" to set.type, "content" to it)) }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun chats(): List<Chat> = query("SELECT local_chat_user_id, nickname FROM chat") { Chat().apply { localChatUserId = it[0]; nickname = it[1] } }

    fun groupChats(): List<GroupChat> = query("SELECT local_group_chat_id, group_name FROM group_chat") { GroupChat().apply { localGroupChatId = it[0]; groupName = it[1] } }

    fun chatSets(): List<ChatSet> = query("SELECT type, title FROM chat_set") { ChatSet().apply { type = it[0]; title = it[1] } }

    /** The messages of the notification box of type. */
    fun boxMessages(type: String): List<String> = query("SELECT content FROM msg_box WHERE type = ?", type) { it[0] }

    /**
     * Deletes by key alone; a chat whose id is not stored removes nothing.
     */
    fun deleteChat(chat: Chat) {
        writableDatabase.delete("chat", "local_chat_user_id = ?", arrayOf(chat.localChatUserId))
    }

    fun deleteGroupChat(groupChat: GroupChat) {
        writableDatabase.delete("group_chat", "local_group_chat_id = ?", arrayOf(groupChat.localGroupChatId))
    }

    fun deleteChatSet(chatSet: ChatSet) {
        writableDatabase.delete("chat_set", "type = ?", arrayOf(chatSet.type))
    }

    /**
     * Removes only msg_box rows of type sysNotification; a chat_set row of that type stays.
     */
    fun deleteSysMsgBox() = deleteBox("sysNotification")

    fun deleteAuthorMsgBox() = deleteBox("authorNotification")

    private fun deleteBox(type: String) {
        writableDatabase.delete("msg_box", "type = ?", arrayOf(type))
    }

    /**
     * Every value is put as a string; when a key is given twice, the later pair wins, since
     * ContentValues.put replaces.
     */
    private fun values(vararg pairs: Pair<String, String>) = ContentValues().apply { pairs.forEach { (key, value) -> put(key, value) } }

    private fun <T> query(sql: String, vararg args: String, row: (List<String>) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { cursor ->
            val rows = ArrayList<T>()
            // Each row becomes a list of column strings, with a NULL column turned into an empty
            // string, so a NULL nickname comes back empty. Callers index this list in the column
            // order of their SELECT, and use{} closes the cursor even when row() throws.
            while (cursor.moveToNext()) rows.add(row((0 until cursor.columnCount).map { cursor.getString(it).orEmpty() }))
            rows
        }
}
