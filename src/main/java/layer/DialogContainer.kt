/*
 * Builds the consent banner's content in code inside a vertical LinearLayout with a rounded,
 * theme-coloured background. render and showSecondLayer each remove all children and rebuild from
 * scratch, then hide the request's progress view and make the container visible; showLoading swaps
 * everything for a spinner. render keeps its data in firstLayer so the second layer's back button
 * can rebuild the first layer later. Button presses call ConsentManager, and the
 * PredefinedUIResponse it returns is passed through fromResponse to the FirstLayerCoordinator.
 * MORE asks the coordinator for the second layer instead, and switch choices there live in a local
 * map that SAVE reads when pressed.
 */
package layer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.ui.firstlayer.ButtonLayout
import app.ui.firstlayer.ButtonSettings
import app.ui.firstlayer.ButtonType
import app.ui.firstlayer.FirstLayerLayout
import app.ui.firstlayer.LayerDisplayMode
import app.ui.firstlayer.LogoImage
import app.ui.firstlayer.fromResponse
import app.util2.dpToPxInt
import com.usercentrics.sdk.ui.PredefinedUIResponse
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.UCToggle
import cyvotra.ConsentRegistry
import events.InitialState
import model.LegalLink
import pi.ConsentManager
import render.LayerRenderData
import secondlayer.SecondLayerRequest
import ui.theme.UCThemeData

/**
 * The banner dialog's content: draws the first layer (texts, legal links, the button rows) or the
 * second layer (tabs of services with their switches, the button rows) and turns button presses
 * into the consent actions, whose answer goes to the coordinator.
 */
internal class DialogContainer(context: Context, private val theme: UCThemeData, themedContext: Context) : LinearLayout(themedContext) {
    /**
     * Read only while a layer is being built, so it must be set before render or showSecondLayer;
     * changing it later has no effect until the next build.
     */
    var showCloseButton = false
    /**
     * Last data given to render; while it is null the second layer shows no back button.
     */
    private var firstLayer: LayerRenderData? = null

    init {
        orientation = VERTICAL
        val pad = 16.dpToPxInt(themedContext)
        setPadding(pad, pad, pad, pad)
        // The later casts in render rely on the background staying this GradientDrawable; they
        // recolour and reshape it in place.
        background = GradientDrawable().apply {
            setColor(theme.colorPalette.layerBackgroundColor ?: -0x1)
            // The theme gives the radius in dp, converted here to pixels.
            cornerRadius = theme.bannerCornerRadius.dpToPxInt(themedContext).toFloat()
        }
    }

    fun showLoading() {
        removeAllViews()
        addView(ProgressBar(context))
        visibility = View.VISIBLE
    }

    /**
     * A null backgroundColor or cornerRadius keeps what the drawable already has, whether that
     * comes from init or from an earlier render.
     */
    fun render(data: LayerRenderData, layout: FirstLayerLayout, backgroundColor: Int?, cornerRadius: Int?) {
        firstLayer = data
        removeAllViews()
        // Changes the shared drawable, so the colour also stays for the second layer and for later
        // renders.
        backgroundColor?.let { color -> (background as GradientDrawable).setColor(color) }
        cornerRadius?.let { (background as GradientDrawable).cornerRadius = it.dpToPxInt(context).toFloat() }
        // Applied only when a hosting Activity is found through findActivity; otherwise the status
        // bar colour is left alone.
        data.statusBarColor?.let { color -> findActivity()?.window?.statusBarColor = color }
        if (showCloseButton) addCloseButton(data.controller, data.coordinator)
        data.logo?.let { addLogo(it) }
        val first = data.transports.first
        addText(first.title, title = true)
        // Only non-null parts are joined with a blank line between them, for example a null
        // baseText leaves mainText alone; addText then drops the result if it is blank.
        addText(listOfNotNull(first.baseText, first.mainText).joinToString("\n\n"))
        if (data.displayMode == LayerDisplayMode.BOTH || data.displayMode == LayerDisplayMode.FIRST_LAYER_ONLY) addLinks(first.policies)
        // The first layer has no switches, so the decisions lambda gives an empty map;
        // DEFAULT_FIRST is used when there is no style or layout.
        addButtons(data.style?.buttonLayout ?: DEFAULT_FIRST, data.controller, data.coordinator) { emptyMap() }
        data.progressView.hide()
        visibility = View.VISIBLE
    }

    fun showSecondLayer(request: SecondLayerRequest) {
        removeAllViews()
        // Seeded from every entry's toggle state, keyed by entry id; entries without a toggle get
        // no key, and a repeated id keeps the last entry's state. The map outlives tab switches
        // and is what SAVE sends.
        val decisions = LinkedHashMap<String, Boolean>()
        request.banner.services.flatMap { it.source.sections }.flatMap { it.groupList }.flatMap { it.entries }
            .forEach { entry -> entry.toggle?.let { decisions[entry.id] = it.checked } }
        // The back button needs both a request opened from the first layer and an earlier render
        // to return to.
        if (request.callback?.fromFirstLayer == true && firstLayer != null) {
            // Rebuilds the first layer from the stored data with null colour and radius, so the
            // current background stays; the second layer's decisions map is dropped.
            addTextButton(request.texts.buttons.back, ConsentRegistry.getAriaLabels().backLabel) { firstLayer?.let { render(it, it.layout, null, null) } }
        }
        if (showCloseButton) addCloseButton(request.controller, request.coordinator)
        request.logo?.let { addLogo(it) }
        addText(request.textSettings?.title ?: request.banner.first.title, title = true)
        addText(request.textSettings?.message ?: request.banner.first.mainText)
        val tabs = LinearLayout(context).apply { orientation = HORIZONTAL }
        val content = LinearLayout(context).apply { orientation = VERTICAL }
        addView(tabs)
        // Height 0 with weight 1 lets the scrolling tab content take whatever space the header,
        // links and buttons leave.
        addView(ScrollView(context).apply { addView(content) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        // Rebuilds only the content area for the tab at index; an index with no service leaves the
        // content empty because of getOrNull.
        fun showTab(index: Int) {
            content.removeAllViews()
            request.banner.services.getOrNull(index)?.source?.sections?.forEach { section ->
                section.title?.let { content.addView(text(it, title = true)) }
                section.groupList.forEach { card ->
                    content.addView(text(card.title, title = true))
                    // A card's description appears only when it is non-blank and the card holds
                    // more than one entry.
                    card.description?.takeIf { it.isNotBlank() && card.entries.size > 1 }?.let { content.addView(text(it)) }
                    card.entries.forEach { entry ->
                        val toggle = UCToggle(context).apply {
                            text = entry.title
                            styleToggle(theme)
                            // Taken from decisions rather than the entry, so edits survive leaving
                            // and reopening a tab; an id with no key shows unchecked.
                            isChecked = decisions[entry.id] ?: false
                            // Entries without a toggle are shown disabled.
                            isEnabled = entry.toggle?.enabled ?: false
                            contentDescription = "${entry.title}: ${ConsentRegistry.getAriaLabels().toggleLabel}"
                            setOnCheckedChangeListener { _, checked -> decisions[entry.id] = checked }
                        }
                        content.addView(toggle)
                    }
                }
                // Rendered as "label: controllerId".
                section.footer?.let { content.addView(text("${it.label}: ${it.controllerId}")) }
            }
        }
        // One tab button per service binding, labelled with its controllerId; pressing it rebuilds
        // the content for that index.
        request.banner.services.forEachIndexed { index, binding ->
            tabs.addView(Button(context).apply {
                text = binding.controllerId
                isAllCaps = false
                setOnClickListener { showTab(index) }
            })
        }
        // Opens the tab the callback asks for, or the first tab when there is no callback.
        showTab(request.callback?.tab ?: 0)
        if (request.displayMode == LayerDisplayMode.BOTH || request.displayMode == LayerDisplayMode.SECOND_LAYER_ONLY) {
            addLinks(request.banner.first.policies)
        }
        // Passing the map through a lambda makes SAVE read it at click time, so every switch
        // change made before the press is sent.
        addButtons(request.buttonLayout ?: DEFAULT_SECOND, request.controller, request.coordinator) { decisions }
        request.progressView.hide()
        visibility = View.VISIBLE
    }

    /**
     * Walks the ContextWrapper chain through baseContext and returns the first Activity; null if
     * the chain ends without one.
     */
    private fun findActivity(): Activity? {
        var c: Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Titles get the bold font and the theme's title size; every text gets 4dp padding above and
     * below.
     */
    private fun text(value: String, title: Boolean = false): TextView = UCTextView(context).apply {
        p(theme)
        text = value
        if (title) {
            setTypeface(theme.fonts.fontBold, Typeface.BOLD)
            textSize = theme.fonts.sizes.title
        }
        setPadding(0, 4.dpToPxInt(context), 0, 4.dpToPxInt(context))
    }

    private fun addText(value: String, title: Boolean = false) {
        if (value.isNotBlank()) addView(text(value, title))
    }

    private fun addLogo(logo: LogoImage) = addView(ImageView(context).apply { setImageBitmap(logo.bitmap) })

    /**
     * An empty list adds no row. Each link is underlined and uses the palette's link colour when
     * one is set.
     */
    private fun addLinks(links: List<LegalLink>) {
        if (links.isEmpty()) return
        val row = LinearLayout(context).apply { orientation = HORIZONTAL }
        links.forEach { link ->
            row.addView(text(link.label).apply {
                theme.colorPalette.linkColor?.let { setTextColor(it) }
                paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                setPadding(0, 0, 16.dpToPxInt(context), 0)
                setOnClickListener {
                    ConsentRegistry.getAnalytics().logEvent(link.type)
                    // Any exception from startActivity is dropped, so a link that nothing can open
                    // does nothing after the event is logged.
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url))) }
                }
            })
        }
        addView(row)
    }

    /**
     * The button keeps its own size and sits at the end of the container.
     */
    private fun addTextButton(label: String, description: String, onClick: () -> Unit) {
        addView(Button(context).apply {
            text = label
            contentDescription = description
            isAllCaps = false
            setOnClickListener { onClick() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
    }

    /**
     * close reports the current consents with NO_INTERACTION, and the coordinator receives that
     * like any other answer.
     */
    private fun addCloseButton(controller: ConsentManager, coordinator: FirstLayerCoordinator) =
        addTextButton("✕", ConsentRegistry.getAriaLabels().closeLabel) { coordinator.onResponse(controller.close().fromResponse()) }

    /**
     * Column puts each button on its own row, Row puts all buttons on one row, and Grid keeps the
     * given rows. Each button gets weight 1, so DEFAULT_FIRST gives DENY_ALL and ACCEPT_ALL half
     * the width each, then MORE the full width.
     */
    private fun addButtons(layout: ButtonLayout, controller: ConsentManager, coordinator: FirstLayerCoordinator, decisions: () -> Map<String, Boolean>) {
        val rows = when (layout) {
            is ButtonLayout.Column -> layout.buttons.map { listOf(it) }
            is ButtonLayout.Row -> listOf(layout.buttons)
            is ButtonLayout.Grid -> layout.buttons
        }
        rows.forEach { row ->
            val line = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.forEach { settings ->
                line.addView(button(settings, controller, coordinator, decisions), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(line)
        }
    }

    /**
     * Per-button settings win over the theme's values for that button type, and these win over the
     * fixed fallback background.
     */
    private fun button(settings: ButtonSettings, controller: ConsentManager, coordinator: FirstLayerCoordinator, decisions: () -> Map<String, Boolean>): Button {
        val labels = controller.labels()
        val custom = when (settings.type) {
            ButtonType.ACCEPT_ALL -> theme.buttonTheme.acceptAll
            ButtonType.DENY_ALL -> theme.buttonTheme.denyAll
            ButtonType.MORE -> theme.buttonTheme.manage
            ButtonType.SAVE -> theme.buttonTheme.save
        }
        return Button(context).apply {
            text = when (settings.type) {
                ButtonType.ACCEPT_ALL -> labels.acceptAll
                ButtonType.DENY_ALL -> labels.denyAll
                ButtonType.MORE -> labels.more
                ButtonType.SAVE -> labels.save
            }
            isAllCaps = settings.isAllCaps ?: false
            (settings.textColor ?: custom.text)?.let { setTextColor(it) }
            settings.font?.let { typeface = it }
            settings.textSizeInSp?.let { textSize = it }
            background = GradientDrawable().apply {
                setColor(settings.backgroundColor ?: custom.background ?: -0x111112)
                cornerRadius = (settings.cornerRadius ?: custom.cornerRadius).dpToPxInt(context).toFloat()
            }
            // MORE returns early with tab 0 and fromFirstLayer true, so no response is sent; that
            // flag is what later makes showSecondLayer add the back button.
            setOnClickListener {
                val response: PredefinedUIResponse = when (settings.type) {
                    ButtonType.ACCEPT_ALL -> controller.acceptAll()
                    ButtonType.DENY_ALL -> controller.denyAll()
                    ButtonType.SAVE -> controller.save(decisions())
                    ButtonType.MORE -> return@setOnClickListener coordinator.onInitialState(InitialState(tab = 0, fromFirstLayer = true))
                }
                coordinator.onResponse(response.fromResponse())
            }
        }
    }

    private companion object {
        val DEFAULT_FIRST = ButtonLayout.Grid(listOf(
            listOf(ButtonSettings(ButtonType.DENY_ALL), ButtonSettings(ButtonType.ACCEPT_ALL)),
            listOf(ButtonSettings(ButtonType.MORE)),
        ))
        /**
         * Used when the request has no button layout; SAVE takes the place that MORE has in
         * DEFAULT_FIRST.
         */
        val DEFAULT_SECOND = ButtonLayout.Grid(listOf(
            listOf(ButtonSettings(ButtonType.DENY_ALL), ButtonSettings(ButtonType.ACCEPT_ALL)),
            listOf(ButtonSettings(ButtonType.SAVE)),
        ))
    }
}
