package recommendmapper

import com.xingin.entities.BaseUserBean
import io.reactivex.functions.Function
import netgen.ApiResponse
import recommenduser.RecommendUserResult

object RecommendUserMappers {
    /** The recommendation answer as the result the pages read (no users when it carries none). */
    @JvmField
    val TO_RESULT = Function<ApiResponse<List<BaseUserBean>>, RecommendUserResult> { RecommendUserResult(it.data.orEmpty()) }
}
