/*
 * RecyclerView adapter showing the list of CookieCardItem entries given at construction as themed
 * cards inflated from uc_cookie_card. Each view holder applies the theme once, in its init block,
 * so binding only swaps the title and content text. The item count and each bound position come
 * straight from that list.
 */
package ui.cookie

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPxInt
import app.util2.inflate
import com.usercentrics.sdk.ui.components.UCTextView
import com.innomos.android.ams.R
import model.CookieCardItem
import ui.theme.UCThemeData

internal class CookieCardAdapter(
    private val theme: UCThemeData,
    private val data: List<CookieCardItem>
) : RecyclerView.Adapter<CookieCardAdapter.CookieCardViewHolder>() {
    override fun onBindViewHolder(holder: CookieCardViewHolder, position: Int) {
        holder.bind(data.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CookieCardViewHolder {
        return CookieCardViewHolder(theme, parent.inflate(R.layout.uc_cookie_card))
    }

    public override fun getItemCount(): Int {
        return data.size
    }

    internal class CookieCardViewHolder constructor(theme: UCThemeData, itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ucCookieCardTitle: UCTextView by lazy {
            itemView.findViewById(R.id.ucCookieCardTitle)
        }
        internal val ucCookieCardTitleDivider: View by lazy {
            itemView.findViewById(R.id.ucCookieCardTitleDivider)
        }
        private val ucCardContent: UCTextView by lazy {
            itemView.findViewById(R.id.ucCardContent)
        }

        /**
         * Styling runs once per holder rather than on every bind; touching the lazy views here
         * triggers their findViewById lookups.
         */
        init {
            ucCookieCardTitle.p(theme)
            ucCardContent.p(theme)
            theme.colorPalette.layerBackgroundColor?.let {
                ucCookieCardTitle.setBackgroundColor(it.toInt())
            }
            // Card background is a rectangle (shape 0 is GradientDrawable.RECTANGLE) filled with
            // the layer background colour, or opaque white (-0x1 is 0xFFFFFFFF) when the palette
            // has none, outlined by a 1dp stroke in the tabs border colour that the title divider
            // also uses.
            val drawable = GradientDrawable()
            drawable.setShape(0)
            theme.colorPalette.layerBackgroundColor?.let {
                drawable.setColor(it.toInt())
            } ?: run {
                drawable.setColor(-0x1)
            }
            drawable.setStroke(1.dpToPxInt(itemView.context), theme.colorPalette.tabsBorderColor)
            itemView.setBackground(drawable)
            ucCookieCardTitleDivider.setBackgroundColor(theme.colorPalette.tabsBorderColor)
        }

        internal fun bind(itemData: CookieCardItem) {
            ucCookieCardTitle.setText(itemData.title)
            // Content strings are joined with newlines, so two entries show as two lines and an
            // empty list shows empty text.
            ucCardContent.setText(itemData.content.joinToString("\n"))
        }
    }
}
