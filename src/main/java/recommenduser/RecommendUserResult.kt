package recommenduser

import com.xingin.entities.BaseUserBean

/** The users recommended to a new account to follow. */
class RecommendUserResult(@JvmField val users: List<BaseUserBean>)
