// The views of layout matrix_note_mix_last_item_tip, found by id under a view.
package kotlinx.android.synthetic.main.matrix_note_mix_last_item_tip.view

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.R

val View.contentTv: TextView get() = findViewById<TextView>(R.id.contentTv)!!
val View.loadingView: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.loadingView)!!
