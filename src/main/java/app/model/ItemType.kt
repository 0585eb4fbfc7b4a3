package app.model

/**
 * Reordering these constants changes their ordinal values.
 */
enum class ItemType {

    USER,//用户
    USER_AVATAR,//用户头像
    GOODS,//商品
    LOCATION,//地点
    ERROR_RELOAD,//错误重新加载
    SHOP_CAR,//购物车
}
