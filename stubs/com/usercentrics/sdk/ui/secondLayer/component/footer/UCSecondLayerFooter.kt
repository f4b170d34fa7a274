/* Stand-in for the consent SDK's second-layer footer view (com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter). */
package com.usercentrics.sdk.ui.secondLayer.component.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class UCSecondLayerFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
