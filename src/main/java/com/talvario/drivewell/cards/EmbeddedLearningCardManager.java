/*
 * Controls a dismissible learning card whose header, two instruction lines and footer come from
 * marketing materials. setupView runs during createView to find and style the views and hook up
 * the dismiss button. configureUI refills the text on each dashboard resume, and dismissing hides
 * the card and sets a preference flag to false.
 */
package com.talvario.drivewell.cards;

import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.impact.CardClickRouter;
import com.talvario.drivewell.types.MarketingMaterial;

public class EmbeddedLearningCardManager extends DashboardCardManager {
    public static final String TAG = "EmbeddedLearningCardManager";
    private TextView cardFooter;
    private TextView cardTitle;

    public EmbeddedLearningCardManager() {
        super(R.layout.embedded_learning_dash_card);
    }

    public static void onDismissClick(EmbeddedLearningCardManager embeddedLearningCardManager, View view) {
        embeddedLearningCardManager.onDismissButtonClick(view);
    }

    /**
     * Falls back to an empty string when the key resolves to no material, or to one with null
     * text, so setText never receives null.
     */
    private String getMarketingMaterialText(String str) {
        MarketingMaterial resolve = this.mMarketing.resolve(str);
        return (resolve == null || resolve.getText() == null) ? "" : resolve.getText();
    }

    private void onDismissButtonClick(View view) {
        onCardDismiss();
    }

    public void configureUI() {
        this.cardTitle.setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.HEADER_TEXT"));
        ((TextView) this.mCardView.findViewById(R.id.body_text_1)).setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.INSTRUCTION1"));
        ((TextView) this.mCardView.findViewById(R.id.body_text_2)).setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.INSTRUCTION2"));
        this.cardFooter.setText(getMarketingMaterialText("EMBEDDED_LEARNING_CARD.FOOTER_TEXT"));
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public View createView() {
        super.createView();
        setupView();
        return this.mCardView;
    }

    public void onCardDismiss() {
        hide(true);
        // apply writes the preference asynchronously; the card itself has already been hidden with
        // GONE.
        this.mActivity.getSharedPreferences().edit().putBoolean("PREF_SHOULD_SHOW_EMBEDDED_LEARNING_CARD", false).apply();
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public void onDashboardResumed() {
        super.onDashboardResumed();
        configureUI();
    }

    public void setupView() {
        this.cardTitle = (TextView) this.mCardView.findViewById(R.id.header);
        this.cardFooter = (TextView) this.mCardView.findViewById(R.id.footer);
        TextView textView = this.cardTitle;
        textView.setTypeface(textView.getTypeface(), 1);
        // The footer copies the title's typeface after the title was bolded, so both share the
        // same bold face.
        this.cardFooter.setTypeface(this.cardTitle.getTypeface(), 1);
        this.mCardView.findViewById(R.id.dismiss_button).setOnClickListener(new CardClickRouter(2, this));
    }
}
