package com.xingin.entities.social.pf

/** The friends bar over the friends' feed: its users and how the bar shows. */
class TopFriendFeedListBean(
    @JvmField val hasFollowed: Boolean = false,
    @JvmField val cardType: String = "",
    @JvmField val friendFeedDiscover: FriendDiscoverBean = FriendDiscoverBean(),
    @JvmField val users: List<TopFriendFeedUserBean> = emptyList(),
    @JvmField val hasRecommendUser: Boolean = false,
    @JvmField val hideFriendCard: Boolean = false
)

/** A user in the friends bar; recommendType tells why the user is there. */
class TopFriendFeedUserBean {
    @JvmField var id: String = ""
    @JvmField var name: String = ""
    @JvmField var recommendType: Int = 0
    @JvmField var isSelect: Boolean = false
}

/** The friends bar's discover-more card. */
class FriendDiscoverBean
