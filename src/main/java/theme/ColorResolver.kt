package theme

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import env.AppEnv

/** The app's strings, colours and drawables, resolved for the current theme. */
object ColorResolver {
    @JvmStatic
    fun getString(id: Int): String = AppEnv.context.getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(AppEnv.context, id)

    fun resolve(id: Int): Int = getColor(id)

    fun resolveColor(id: Int): Int = getColor(id)

    /** The drawable id names; a colour id gives a drawable of that colour. */
    @JvmStatic
    fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(AppEnv.context, id)!!

    fun resolveDrawable(id: Int): Drawable = getDrawable(id)

    fun colorDrawable(colorId: Int): ColorDrawable = ColorDrawable(getColor(colorId))

    fun getColorDrawable(colorId: Int): ColorDrawable = colorDrawable(colorId)

    /** A copy of the drawable tinted with the colour. */
    fun getTintedDrawable(drawableId: Int, colorId: Int): Drawable =
        DrawableCompat.wrap(getDrawable(drawableId).mutate()).also { DrawableCompat.setTint(it, getColor(colorId)) }

    fun resolveTintedDrawable(drawableId: Int, colorId: Int): Drawable = getTintedDrawable(drawableId, colorId)

    /** Shows the drawable tinted with the colour in view. */
    @Suppress("UNUSED_PARAMETER")
    fun tintImage(view: ImageView, drawableId: Int, colorId: Int, mode: Int) =
        view.setImageDrawable(getTintedDrawable(drawableId, colorId))
}
