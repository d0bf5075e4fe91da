/*
 * Builds one tutorial page at runtime from a TutorialScreen read out of the fragment arguments.
 * onCreateView lays out the screen's top section views downward from the top container, and its
 * bottom section views upward from the bottom container. createView turns each TutorialView into a
 * text view, button, image, list, map, page indicator or empty view. It adds that view to the
 * given ConstraintLayout and constrains it through a cloned ConstraintSet. A live map is kept in
 * mapView so the lifecycle callbacks can forward to it. onStart colors the host activity's root
 * layout and registers this page as the activity's current screen.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TutorialListAdapter
import com.talvario.drivewell.types.TutorialScreen
import com.talvario.drivewell.types.TutorialTextAlignment
import com.talvario.drivewell.types.TutorialView
import com.talvario.drivewell.types.TutorialViewType
import com.talvario.drivewell.util.CurrentLocationUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.sdk.types.Profile
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.MapView
import com.google.android.gms.tasks.Task
import com.squareup.picasso.Picasso

class TutorialScreenFragment : Fragment() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var topContentLayout: ConstraintLayout
    private lateinit var bottomContentLayout: ConstraintLayout
    private lateinit var tutorialScreen: TutorialScreen
    /**
     * Holds the MapView inside the most recently built live map item; it stays null when the
     * screen has no LIVE_MAP view, and then every lifecycle forward below does nothing.
     */
    private var mapView: MapView? = null
    /**
     * stopLocationUpdates acts only when both this client and locationCallback are non-null.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * tutorialScreen is assigned only here, from the "tutorial_screen" parcelable that newInstance
     * stores; without it the lateinit property is still unset when onCreateView reads it, and
     * Kotlin throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getParcelable<TutorialScreen>("tutorial_screen")?.let { screen ->
                tutorialScreen = screen
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val layout = inflater.inflate(R.layout.fragment_tutorial_screen, container, false)

        rootLayout = layout.findViewById(R.id.root_layout)
        topContentLayout = layout.findViewById(R.id.top_content_constraint_layout)
        bottomContentLayout = layout.findViewById(R.id.bottom_content_constraint_layout)

        // The top and bottom sections are filled into separate containers, so their anchor chains
        // never reference each other.
        showTopContent()
        showBottomContent()

        // This must follow the two section builders, because createLiveMap is what assigns
        // mapView; earlier, mapView would still be null and the MapView would never receive
        // onCreate.
        mapView?.onCreate(savedInstanceState)
        setupMapView();

        return layout
    }

    // Private functions

    private fun setMargins(view: TutorialView, anchor: View) {
        // avoid applying margins to images
        if (view.type() == TutorialViewType.IMAGE) return

        // Views whose params are not ConstraintLayout params are left untouched. createView calls
        // this after the builder's ConstraintSet is applied and before the section builders anchor
        // the view vertically.
        val params = anchor.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val context = anchor.context

        // start/end margins -> adds a default left/right margin to all views
        params.marginStart = context.resources.getDimensionPixelSize(R.dimen.tutorial_margin)
        params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.tutorial_margin)

        anchor.layoutParams = params
    }

    /**
     * Adds start and end connections to the given set without applying it; callers apply the set
     * themselves after adding width or height rules. With width 0 this stretches the view across
     * the parent, and with a wrap or percent width it centres the view unless a horizontal bias is
     * set.
     */
    private fun connectEdge(
        view: View,
        constraintSet: ConstraintSet,
        superView: ConstraintLayout,
    ) {
        // Start
        constraintSet.connect(view.id, 6, superView.id, 6)
        // End
        constraintSet.connect(view.id, 7, superView.id, 7)
    }

    /**
     * Clones the layout's current constraints so earlier connections are kept, adds one connection
     * from view to sibling offset by default_margin (0 when the fragment has no context), then
     * applies the whole set back.
     */
    private fun anchorBelow(view: Int, sibling: Int, superView: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(superView)

        val margin = context?.resources?.getDimensionPixelSize(R.dimen.default_margin) ?: 0
        constraintSet.connect(view, 3, sibling, 4, margin)

        constraintSet.applyTo(superView)
    }

    /**
     * Same clone, connect and apply steps as anchorBelow, differing only in which sides are
     * connected; showBottomContent uses it to chain a view to the one placed before it.
     */
    private fun anchorAbove(view: Int, sibling: Int, superView: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(superView)

        val margin = context?.resources?.getDimensionPixelSize(R.dimen.default_margin) ?: 0
        constraintSet.connect(view, 4, sibling, 3, margin)

        constraintSet.applyTo(superView)
    }

    /**
     * Used for the first top-section view, connecting it to the container itself rather than to a
     * sibling.
     */
    private fun alignTop(view: Int, superView: Int, parent: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)

        val margin = context?.resources?.getDimensionPixelSize(R.dimen.default_margin) ?: 0
        constraintSet.connect(view, 3, superView, 3, margin)

        constraintSet.applyTo(parent)
    }

    /**
     * Counterpart of alignTop for the first view placed by showBottomContent, which is the
     * section's last item.
     */
    private fun alignBottom(view: Int, superView: Int, parent: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)

        val margin = context?.resources?.getDimensionPixelSize(R.dimen.default_margin) ?: 0
        constraintSet.connect(view, 4, superView, 4, margin)

        constraintSet.applyTo(parent)
    }

    /**
     * With no top section, nothing is added. currentAnchor starts as the container's id and marks
     * the first view; after each pass it holds the view just created, so the next view chains to
     * it.
     */
    private fun showTopContent() {
        val views = tutorialScreen.topSectionViews ?: return
        // tutorial views start from TOP
        var currentAnchor = topContentLayout.id
        for (tutorialView in views) {
            val view = createView(tutorialView, topContentLayout)

            if (currentAnchor == topContentLayout.id) {
                // anchor the first view with some margin
                alignTop(view.id, topContentLayout.id, topContentLayout)
            }
            else {
                // anchor the current view below the previous view with some margin
                anchorBelow(view.id, currentAnchor, topContentLayout)
            }
            currentAnchor = view.id
        }
    }

    private fun showBottomContent() {
        val views = tutorialScreen.bottomSectionViews ?: return
        var currentAnchor = bottomContentLayout.id
        // bottom views are stacked upwards, starting from the last one
        for (tutorialView in views.asReversed()) {
            val view = createView(tutorialView, bottomContentLayout)

            if (currentAnchor == bottomContentLayout.id) {
                alignBottom(view.id, bottomContentLayout.id, bottomContentLayout)
            }
            else {
                // anchor the current view above the previous view with some margin
                anchorAbove(view.id, currentAnchor, bottomContentLayout)
            }
            currentAnchor = view.id
        }
    }

    /**
     * Every builder except createEmptyView adds its view to superView itself, so the parent check
     * at the end adds only the empty placeholders, and each view is added exactly once.
     */
    private fun createView(tutorialView: TutorialView, superView: ConstraintLayout) : View {
        val view = when (tutorialView.type()) {
            TutorialViewType.TITLE,
            TutorialViewType.SUBTITLE,
            TutorialViewType.BODY,
            TutorialViewType.TEXT -> {
                val textView = createTextView(tutorialView.value(), superView)
                TutorialUtils.style(textView, tutorialView)
                textView
            }
            TutorialViewType.PRIMARY_BUTTON,
            TutorialViewType.SECONDARY_BUTTON -> {
                createButton(tutorialView, superView)
            }
            TutorialViewType.LIVE_MAP -> {
                createLiveMap(tutorialView, superView)
            }
            TutorialViewType.IMAGE -> {
                createImage(tutorialView, superView)
            }
            TutorialViewType.BULLET_LIST,
            TutorialViewType.ORDERED_LIST, TutorialViewType.IMAGE_LIST -> {
                // A list needs the fragment's context; when createList returns null, an empty view
                // keeps the position in the anchor chain.
                createList(tutorialView, superView) ?: createEmptyView()
            }
            TutorialViewType.PAGE_PROGRESS_INDICATOR -> {
                createProgressIndicator(tutorialView, superView)
            }
            // Unknown types still yield a view, so the vertical chain of anchors is not broken.
            TutorialViewType.UNKNOWN -> { createEmptyView() }
        }
        if (view.parent == null) superView.addView(view)

        setMargins(tutorialView, view)

        return view
    }

    private fun createProgressIndicator(
        tutorialView: TutorialView,
        superView: ConstraintLayout,
    ): View {
        val indicator = tutorialView.tutorialValue?.progressIndicator
        val context = context
        // Without indicator data or an attached context, an empty placeholder is returned instead.
        if (indicator == null || context == null) {
            return createEmptyView()
        }

        // a linear layout where we can add N number of children
        val linearLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                /* width = */ 0,
                /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        superView.addView(linearLayout)

        ConstraintSet().apply {
            clone(superView)
            connectEdge(linearLayout, this, superView)
            // Both edges are connected and the width then wraps content, so the row of dots sits
            // centred between the parent's sides.
            constrainWidth(linearLayout.id, ViewGroup.LayoutParams.WRAP_CONTENT)
            applyTo(superView)
        }

        with (linearLayout) {
            orientation = LinearLayout.HORIZONTAL
            val total = indicator.total
            // Example: total 3 and current 2 give three dots, with the second using the selected
            // drawable; a current outside 1..total selects none, and a total below 1 yields an
            // empty row.
            for (i in 1..total) {
                // in the linear layout add N number of children
                val imageView = ImageView(context).apply {
                    // Spacing goes on both sides of each dot, so neighbouring dots end up twice
                    // this dimension apart.
                    val margin = context.resources.getDimensionPixelSize(R.dimen.tutorial_progress_indicator_spacing)

                    layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {

                        marginStart = margin
                        marginEnd = margin
                    }
                }

                if (i == indicator.current) {
                    // the selected image view drawable
                    imageView.setImageResource(R.drawable.tutorial_selected_page_indicator)
                } else {
                    // the non-selected image view drawables
                    imageView.setImageResource(R.drawable.tutorial_default_page_indicator)
                }

                addView(imageView)
            }
        }

        return linearLayout
    }

    private fun createList(
        tutorialView: TutorialView,
        superView: ConstraintLayout
    ): RecyclerView? {
        val context = context ?: return null

        val recyclerView = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                /* width = */ 0,
                /* height = */ 0,
            )
        }

        superView.addView(recyclerView)

        ConstraintSet().apply {
            clone(superView)
            connectEdge(recyclerView, this, superView)
            // Width 0 spans the list between the connected edges, while its height wraps the
            // adapter's rows.
            constrainWidth(recyclerView.id, 0)
            constrainHeight(recyclerView.id, ViewGroup.LayoutParams.WRAP_CONTENT)
            applyTo(superView)
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The same adapter class serves all three list types and is given the type along with the
        // items.
        recyclerView.adapter = TutorialListAdapter(tutorialView.type(), tutorialView.listValue())

        return recyclerView
    }

    private fun createImage(tutorialView: TutorialView, superView: ConstraintLayout) : ImageView {

        val imageView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                /* width = */ 0,
                /* height = */ 0,
            )
        }

        superView.addView(imageView)

        val constraintSet = ConstraintSet()
        constraintSet.clone(superView)
        with(constraintSet) {
            connectEdge(imageView, this, superView)
            // if we have a width param, set that as the width ratio that will determine
            // what fraction of the available parent width this view can occupy
            val widthPercent = tutorialView.style?.widthPercent ?: DEFAULT_IMAGE_WIDTH_PERCENT
            // Example: with no widthPercent, the default 0.9 makes the image 90% of the parent's
            // width; the leftover space is split according to the horizontal bias.
            this.constrainPercentWidth(imageView.id, widthPercent.toFloat())

            // if we have an aspect ratio, set that; if not, wrap the height and let the view adjust its bounds
            tutorialView.style?.aspectRatio?.let {
                // A ratio such as 1.5 becomes the string "1.5", which ConstraintLayout reads as
                // width divided by height, so the height follows from the percent width.
                this.setDimensionRatio(imageView.id, it.toDouble().toString())
            } ?: run {
                // Without a ratio, the height wraps the loaded bitmap, and adjustViewBounds keeps
                // the bitmap's proportions.
                imageView.adjustViewBounds = true
                this.constrainHeight(imageView.id, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            tutorialView.style?.alignment?.let {
                // LEFT, CENTER and RIGHT become biases 0, 0.5 and 1 within the free horizontal
                // space.
                this.setHorizontalBias(imageView.id, when(it) {
                    TutorialTextAlignment.LEFT -> { 0.0f }
                    TutorialTextAlignment.CENTER -> { 0.5f }
                    TutorialTextAlignment.RIGHT -> { 1.0f }
                })
            }
        }
        constraintSet.applyTo(superView)

        tutorialView.value()?.let {
            // Picasso is called only for a non-empty value; a null or empty value leaves the view
            // without a drawable.
            if (it.isNotEmpty()) {
                Picasso.get().load(tutorialView.value()).into(imageView)
            }
        }
        imageView.adjustViewBounds = true

        return imageView
    }

    private fun createLiveMap(tutorialView: TutorialView, superView: ConstraintLayout) : View {
        val mapView = LayoutInflater.from(context).inflate(R.layout.tutorial_map_view_item, superView, false)
        // The inflated item is sized like an image: widthPercent or 0.9 of the parent, with a
        // dimension ratio defaulting to 1.77, so a 1000 px wide map is about 565 px tall.
        mapView.layoutParams = ConstraintLayout.LayoutParams(
            /* width = */ 0,
            /* height = */ 0,
        )
        superView.addView(mapView)

        ConstraintSet().apply {
            clone(superView)
            connectEdge(mapView, this, superView)
            val widthPercent = tutorialView.style?.widthPercent ?: DEFAULT_IMAGE_WIDTH_PERCENT
            this.constrainPercentWidth(mapView.id, widthPercent.toFloat())

            val aspectRatio = tutorialView.style?.aspectRatio ?: DEFAULT_MAP_ASPECT_RATIO
            this.setDimensionRatio(mapView.id, aspectRatio.toString())
            applyTo(superView)
        }
        // Each call overwrites mapView, so the fragment tracks the MapView of the last live map
        // built.
        this.mapView = mapView.findViewById(R.id.map_view)
        return mapView
    }

    private fun createButton(tutorialView: TutorialView, superView: ConstraintLayout) : Button {
        val styleId =
            if (tutorialView.type() == TutorialViewType.PRIMARY_BUTTON)
                R.style.TutorialPrimaryButtonStyle
            else
                R.style.TutorialSecondaryButtonStyle
        // The four-argument constructor applies styleId as the default style resource, so primary
        // and secondary buttons differ only by that style.
        val button = Button(context, null, 0, styleId).apply {
            id = View.generateViewId()
            text = TutorialUtils.textFromServerContent(context, tutorialView.value())
        }

        superView.addView(button)

        with(ConstraintSet()) {
            clone(superView)
            connectEdge(button, this, superView)
            // constrain width to 0dp -> same as match constraint
            constrainWidth(button.id, 0)
            // constrain height to the standard clickable size
            constrainHeight(button.id, button.resources.getDimensionPixelSize(R.dimen.standard_clickable_size))
            applyTo(superView)
        }

        button.setOnClickListener(FragmentClickHandler(this, tutorialView, 1))

        return button
    }

    private fun createTextView(text: String?, superView: ConstraintLayout) : TextView {
        val textView = TextView(context).apply {
            id = View.generateViewId()
        }
        TutorialUtils.setValue(textView, text ?: "")
        superView.addView(textView)
        ConstraintSet().apply {
            clone(superView)
            connectEdge(textView, this, superView)
            // Width 0 fills the space between the connected edges, so long text wraps inside the
            // parent instead of widening the view.
            constrainWidth(textView.id, 0)
            constrainHeight(textView.id, ViewGroup.LayoutParams.WRAP_CONTENT)
            applyTo(superView)
        }
        return textView
    }

    /**
     * Runs once from onCreateView; with no live map it does nothing.
     */
    private fun setupMapView() {
        mapView?.let { mapView ->
            mapView.getMapAsync(MapReadyDispatcher(1, this))
        }
    }

    override fun onStart() {
        super.onStart()
        // change background color for the root tutorial layout
        activity?.findViewById<ConstraintLayout>(R.id.tutorial_root_layout)?.apply {
            // When TutorialUtils.parseColor returns null for the screen's color,
            // default_tutorial_background_color is used.
            setBackgroundColor(
                TutorialUtils.parseColor(tutorialScreen.backgroundColor)
                    ?: ContextCompat.getColor(context, R.color.default_tutorial_background_color)
            )
        }

        // set the current screen on the activity
        with(activity as TutorialActivity) {
            // The fragment's tag is the key passed to getScreen, so each time this page starts it
            // becomes the activity's currentScreen.
            currentScreen = getScreen(tag as String)
        }
    }

    /**
     * Returns the removal task when both the client and the callback are set, otherwise null;
     * onDestroy ignores the result.
     */
    private fun stopLocationUpdates(): Task<Void>? {
        // remove the location callback
        if (locationCallback != null && fusedLocationProviderClient != null) {
            return fusedLocationProviderClient!!.removeLocationUpdates(locationCallback!!)
        }
        return null
    }


    /**
     * MapView needs its lifecycle forwarded from the host. Resume and pause are passed on here,
     * and each one also logs a show (true) or hide (false) analytics event through the activity.
     */
    override fun onResume() {
        mapView?.onResume()
        super.onResume()
        logScreenAnalytics(true)
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
        logScreenAnalytics(false)
    }

    /**
     * Does nothing when the host is not a TutorialActivity.
     */
    private fun logScreenAnalytics(isShowEvent: Boolean) {
        (activity as? TutorialActivity)?.logScreenAnalytics(isShowEvent)
    }

    /**
     * The map is destroyed before the fragment, then any registered location updates are removed.
     */
    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
        stopLocationUpdates()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    private fun createEmptyView(): View {
        return View(context).apply {
            id = View.generateViewId()
        }
    }

    companion object {
        /**
         * Forwards the tapped view's action to the host activity; when the fragment is detached or
         * hosted elsewhere, nothing happens.
         */
        @JvmStatic
        fun handleButtonClick(fragment: TutorialScreenFragment, tutorialView: TutorialView, view: View?) {
            (fragment.activity as? TutorialActivity)?.onActionEvent(tutorialView.action)
        }

        /**
         * Turns the map into a static preview by disabling the my-location button, the toolbar and
         * every gesture. The profile observer is tied to viewLifecycleOwner, so it stops when the
         * fragment's view is destroyed. Each new profile re-runs setupMapViewWithCurrentLocation
         * while a context is available.
         */
        @JvmStatic
        fun invokeShowMap(fragment: TutorialScreenFragment, map: com.google.android.gms.maps.GoogleMap) {
            map.uiSettings.setMyLocationButtonEnabled(false)
            map.uiSettings.setMapToolbarEnabled(false)
            map.uiSettings.setAllGesturesEnabled(false)

            // observe the current profile and set up the map with the current location
            DataCache.get().currentProfile.observe(fragment.viewLifecycleOwner) { p: Profile ->
                fragment.context?.let { context ->
                    CurrentLocationUtils.get(context)
                        .setupMapViewWithCurrentLocation(map, false, p)
                }
            }
        }

        private const val TAG = "TutorialScreenFragment"
        private const val DEFAULT_ZOOM = 15
        /**
         * Used as the percent width for both images and live maps when the style gives none.
         */
        private const val DEFAULT_IMAGE_WIDTH_PERCENT = 0.9
        private const val DEFAULT_MAP_ASPECT_RATIO = 1.77

        /**
         * The only place in this class that supplies the tutorial_screen argument that onCreate
         * reads.
         */
        fun newInstance(screen: TutorialScreen) =
            TutorialScreenFragment().apply {
                arguments = bundleOf("tutorial_screen" to screen)
            }
    }
}
