// The views of layout matrix_nns_detail_layout, found by id under a view.
package kotlinx.android.synthetic.main.matrix_nns_detail_layout.view

import android.view.View
import android.widget.LinearLayout
import com.xingin.matrix.nns.R

val View.contentView: LinearLayout get() = findViewById<LinearLayout>(R.id.contentView)!!
