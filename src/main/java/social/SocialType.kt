package social

/** A social sign-in service; typeStr is the name the server and the install flags use. */
enum class SocialType(@JvmField val typeStr: String) {
    WEIXIN("weixin"),
    QQ("qq"),
    WEIBO("weibo"),
    HUAWEI("huawei"),
    HONOR("honor"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
}
