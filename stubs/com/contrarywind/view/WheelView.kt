// Stand-in for the WheelView widget library (com.contrarywind:wheelview): only its divider types,
// under the shrunk name b of WheelView.DividerType, which picker options name.
package com.contrarywind.view

class WheelView {
    enum class b { FILL, WRAP, CIRCLE }
}
