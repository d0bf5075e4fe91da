/*
 * Builds one registration page from resources and tracks whether it can be submitted.
 * parseAndProcessInputs reads a string array named after the fragment's current page and resolves
 * each entry as a style. The style's type attribute turns the entry into a section header or
 * footer, a clickable text view, a continue-button definition, or one of the field objects
 * prebuilt by initHashMap. initHashMap and setHeaderLayoutId must run before displayViews, which
 * lays out the header, the page, and the field neighbor links, then sets fieldsFilled. From then
 * on, each text change re-validates every activated field and toggles the continue button. The
 * shared Profile p is filled by the fields, then either sent through the SDK account manager or
 * handed to the next page in a Bundle.
 */
package com.talvario.drivewell.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.registrationFields.ActivationCodeField;
import com.talvario.drivewell.app.registrationFields.DOBField;
import com.talvario.drivewell.app.registrationFields.DialogAgeField;
import com.talvario.drivewell.app.registrationFields.DialogDriveForWorkField;
import com.talvario.drivewell.app.registrationFields.DialogMilitaryField;
import com.talvario.drivewell.app.registrationFields.DriverLicenseField;
import com.talvario.drivewell.app.registrationFields.EmailField;
import com.talvario.drivewell.app.registrationFields.EnrollmentCodeField;
import com.talvario.drivewell.app.registrationFields.FirstNameField;
import com.talvario.drivewell.app.registrationFields.GroupIdField;
import com.talvario.drivewell.app.registrationFields.IDField;
import com.talvario.drivewell.app.registrationFields.LocalChapterField;
import com.talvario.drivewell.app.registrationFields.NamePrimaryField;
import com.talvario.drivewell.app.registrationFields.NameSecondaryField;
import com.talvario.drivewell.app.registrationFields.PhoneNumberField;
import com.talvario.drivewell.app.registrationFields.PolicyNumberField;
import com.talvario.drivewell.app.registrationFields.RegistrationTokenField;
import com.talvario.drivewell.app.registrationFields.TOSAcceptanceField;
import com.talvario.drivewell.app.registrationFields.UsernameField;
import com.talvario.drivewell.app.registrationFields.VehicleRegistrationField;
import com.talvario.drivewell.app.registrationFields.ZipField;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class RegistrationHelper implements TextWatcher, View.OnFocusChangeListener {

    public View mFragmentView;
    private StandardButtonHelper mButton;
    public Context context;
    /**
     * Set by activateClass when an activated field reports type "email", and handed to each
     * ClickableTv as it is built, so a clickable text view only sees an email field listed earlier
     * in the page array; otherwise it gets null.
     */
    EmailField emailField;
    /**
     * Fields activated on this page, in page-array order; validation, neighbor linking and
     * fillAllProfileObjects all iterate this list, including fields hidden with Facebook.
     */
    private ArrayList<RegistrationField> fieldList = new ArrayList<>();
    /**
     * Every field this helper can show, keyed by the name used in the page array; activateClass
     * looks entries up here, so any entry reaching it must be a key.
     */
    public HashMap<String, RegistrationField> map;
    public Profile p = new Profile();
    private RelativeLayout mErrorLayout;
    /**
     * Stays false while displayViews is still inflating fields, so text-change validation and
     * neighbor focus notifications do nothing until the page is complete.
     */
    private boolean fieldsFilled = false;
    public RegistrationFragment registrationFragment;
    /**
     * Only the activated fields, keyed by page entry name, used by getRegFieldFromName.
     */
    HashMap<String, RegistrationField> fieldMap = new HashMap<>();
    /**
     * Set only when the page array contains a continue entry; if it stays null,
     * continueButtonAction matches neither NONE nor PREREGISTER and registers.
     */
    private ContinueActions continueAction;
    private int headerLayoutId;
    private String nextPageName;
    private String nextFragmentTag;
    boolean noPreregister = false;
    Typeface defaultTypeface;

    /**
     * The three outcomes of the continue button, chosen from the text of the page's continue entry
     * by setContinueAction.
     */
    public enum ContinueActions{
        NONE(0), PREREGISTER(1), REGISTER(2);

        int actionNumber;
        ContinueActions(int num){
            actionNumber = num;
        }
    }

    /**
     * The profile passed in replaces the freshly constructed one, so fields fill the caller's
     * Profile object; the default typeface is loaded from the asset path held in the default_font
     * string.
     */
    public RegistrationHelper(Context context, View view, StandardButtonHelper button,
                              RelativeLayout errorLayout, RegistrationFragment fragment, Profile tempProfile) {
        this.context = context;
        mFragmentView = view;
        mButton = button;
        mErrorLayout = errorLayout;
        registrationFragment = fragment;
        emailField = null;
        p = tempProfile;
        defaultTypeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.default_font));
    }

    /**
     * Any type other than "sectionHeader" gets the footer layout; the view is appended to
     * registerLayout at call time, so it lands in the same position as its entry in the page
     * array.
     */
    private void processSectionHeader(String text, String type){
        LinearLayout ll = (LinearLayout) mFragmentView.findViewById(R.id.registerLayout);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RelativeLayout rl;
        TextView tv;
        if(type.equals("sectionHeader")) {
            rl = (RelativeLayout) layoutInflater.inflate(R.layout.section_header, null, false);
            tv = (TextView) rl.findViewById(R.id.tvSectionHeader);
        }
        else{
            rl = (RelativeLayout) layoutInflater.inflate(R.layout.section_footer, null, false);
            tv = (TextView) rl.findViewById(R.id.tvSectionFooter);
        }
        if(tv != null && text != null) {
            tv.setText(text);
        }
        ll.addView(rl);
    }

    @SuppressLint("ResourceType")
    private void setContinueButtonStyleAttributes(String styleName){
        // The array order fixes the indices read below: 0 is the button background, 1 its label.
        int [] continueButtonAttrs = {
                android.R.attr.background, //0
             R.attr.text //1
        };
        // A style name with no matching style resource resolves to 0, and the button keeps its
        // layout defaults.
        int continueButtonStyle = getResource(styleName, "style");
        if(continueButtonStyle!=0) {
            TypedArray a = context.obtainStyledAttributes(continueButtonStyle, continueButtonAttrs);
            RelativeLayout rl = (RelativeLayout) mFragmentView.findViewById(R.id.register_button);
            TextView tv = (TextView) mFragmentView.findViewById(R.id.standardButtonText);
            rl.setBackground(a.getDrawable(0));
            tv.setText(a.getString(1));
            tv.setTextAppearance(context, continueButtonStyle);
            // Set after setTextAppearance so the app font wins over any typeface the style's text
            // appearance applies.
            tv.setTypeface(defaultTypeface);
            a.recycle();
        }
    }

    /**
     * Only views whose layout params carry margins are changed; others are left as they are.
     */
    private void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @SuppressLint("ResourceType")
    public void activateClass(String fieldName, TypedArray a, boolean showDefaultValue, boolean isNeedValidation, int marginTop) {
        Drawable leftDrawable = a.getDrawable(0);
        String dbTitle = a.getString(1);
        String dbText = a.getString(2);
        // Missing dialog-value and neighbor array resources leave empty arrays rather than null,
        // so setNeighborStrings and the neighbor loop in displayViews always get an array.
        String[] dbValues = new String[]{};
        String fieldFooter;
        String fieldHeader;
        int dialogValuesArrayId = a.getResourceId(3, 0);
        if(dialogValuesArrayId != 0) {
            dbValues = context.getResources().getStringArray(dialogValuesArrayId);
        }
        fieldFooter = a.getString(4);
        fieldHeader = a.getString(5);
        String[] neighborStrings = new String[]{};
        int neighborId = a.getResourceId(6, 0);
        if(neighborId != 0) {
            neighborStrings = context.getResources().getStringArray(neighborId);
        }

        boolean hideWithFacebook = a.getBoolean(7, false);
        Drawable menuDrawable = null;
        int iconResourceId = a.getResourceId(8, 0);
        if (iconResourceId != 0) {
            menuDrawable = context.getResources().getDrawable(iconResourceId);
        }
        boolean isOptional = a.getBoolean(9, false);
        boolean showLineAbove = a.getBoolean(10, false);
        String fieldType = a.getString(11);
        Drawable rightDrawable = a.getDrawable(12);
        boolean showLineBelow = a.getBoolean(13, false);
        boolean isTopRowElement = a.getBoolean(14, false);
        RegistrationField classToActivate = map.get(fieldName);
        classToActivate.setHideWithFacebook(hideWithFacebook);
        classToActivate.setFieldName(fieldName);
        classToActivate.setNeighborStrings(neighborStrings);
        classToActivate.setFieldHeader(fieldHeader);
        classToActivate.setFieldFooter(fieldFooter);
        // The menu icon is only a fallback: a field with a left drawable never gets the icon.
        if(leftDrawable == null) {
            classToActivate.setIcon(menuDrawable);
        }
        if(rightDrawable != null) {
            classToActivate.setDrawableRight(rightDrawable);
        }
        if (leftDrawable != null) {classToActivate.setDrawableLeft(leftDrawable);}
        classToActivate.setOptional(isOptional);
        // Only ever switched on here; when the style omits showLineAbove the field keeps its own
        // default.
        if(showLineAbove) {
            classToActivate.setShowLineAbove(true);
        }
        classToActivate.setTopRowElement(isTopRowElement);
        classToActivate.setShowLineBelow(showLineBelow);

        // Dialog title, text, values, default-value display, validation flag, top margin and the
        // profile reach a field only when its style's type is "dialogField"; other types ignore
        // them.
        if ("dialogField".equals(fieldType)) {
            classToActivate.setDialogBoxTitle(dbTitle);
            classToActivate.setDialogText(dbText);
            classToActivate.setDialogValues(dbValues);
            classToActivate.setDrawableLeft(leftDrawable);
            classToActivate.setShowDefaultValue(showDefaultValue);
            classToActivate.setNeedValidation(isNeedValidation);
            classToActivate.setMarginTop(marginTop);
            classToActivate.setProfile(p);
        }

        // Hidden fields skip inflation but are still added to fieldList and fieldMap, so they are
        // still validated and asked to fill the profile.
        if (!classToActivate.hideFieldWithFacebook()) {
            classToActivate.inflateField();
        }
        fieldList.add(classToActivate);
        fieldMap.put(fieldName, classToActivate);
        if(classToActivate.getType().equals("email")){
            // The cast assumes any field reporting type "email" is an EmailField.
            emailField = (EmailField)classToActivate;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides the error banner at once, even before the page is complete.
        mErrorLayout.setVisibility(View.GONE);
        if (fieldsFilled) {
            boolean allValid = true;
            for (RegistrationField f : fieldList) {
                boolean validity;
                // A non-null custom result overrides isValid, so a field can replace the standard
                // check.
                if (f.isValidCustom() != null) {
                    validity = f.isValidCustom();
                } else {
                    validity = f.isValid();
                }
                // Optional empty fields are skipped whatever their validity: optional=true and
                // empty=true give (false || false), so the field is skipped. An optional field
                // with text must still be valid.
                if ((!f.isOptional() || !f.isEmpty()) && !validity) {
                    allValid = false;
                    // Disabling happens once per failing field; enabling happens only after the
                    // loop finds no failure.
                    enableContinueButton(false);
                }
            }
            if (allValid) {
                enableContinueButton(true);
            }
        }
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Applies the same rule as onTextChanged, for callers that need a re-check without a text
     * change.
     */
    public void checkFields() {
        mErrorLayout.setVisibility(View.GONE);

        if (fieldsFilled) {
            boolean allValid = true;
            for (RegistrationField f : fieldList) {
                boolean validity;
                if(f.isValidCustom() != null) {
                    validity = f.isValidCustom();
                }
                else {
                    validity = f.isValid();
                }
                if ((!f.isOptional() || !f.isEmpty()) && !validity) {
                    allValid = false;
                    enableContinueButton(false);
                }
            }
            if (allValid) {
                enableContinueButton(true);
            }
        }
    }

    /**
     * Preregisters only when the action is PREREGISTER and the
     * explicitTermsAndConditionsAcceptance flag is true; PREREGISTER with the flag false, REGISTER
     * and a null action all call register.
     */
    public void continueButtonAction(Model model) {
        Resources r = context.getResources();
        boolean needExplicitAcceptance = r.getBoolean(R.bool.explicitTermsAndConditionsAcceptance);
        if(continueAction == ContinueActions.NONE){
            registrationFragment.jumpToNextPage();
        }
        else if(continueAction == ContinueActions.PREREGISTER && needExplicitAcceptance){
            model.getAccountManager().preregister(p, null);
        }
        else{
            model.getAccountManager().register(p,null);
        }
        // The button shows loading in every branch, including NONE, which only moves to the next
        // page.
        mButton.setLoading(true);
    }

    /**
     * Header, fields, neighbor links and the fieldsFilled flag are set in that order, so the
     * header sits above all fields and validation starts only after every field exists.
     */
    public void displayViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LinearLayout ll = (LinearLayout) mFragmentView.findViewById(R.id.registerLayout);

        // Inflated from the id stored by setHeaderLayoutId, which must be called first.
        RelativeLayout rl = (RelativeLayout) layoutInflater.inflate(headerLayoutId, null, false);
        ll.addView(rl);

        parseAndProcessInputs();
        ArrayList<RegistrationField> neighbors;
        // Each activated field gets as neighbors the activated fields whose trimmed name appears
        // in its neighbor strings. For example, a "zip" field listing {"dob"} is linked to the dob
        // field. A field with no neighbor strings gets an empty list.
        for (RegistrationField r: fieldList){
            String [] neighborstrings = r.getNeighborStrings();
            neighbors = new ArrayList<>();
            for(RegistrationField i : fieldList){
                if(neighborstrings.length>0 && Arrays.asList(neighborstrings).contains(i.getFieldName().toString().trim())){
                    neighbors.add(i);
                }
            }
            r.setNeighbors(neighbors);
        }
        // From here on, onTextChanged, checkFields and notifyFieldsOnFocusChanged act.
        fieldsFilled = true;
    }

    public void enableContinueButton(boolean enabled){
        mButton.setEnabled(enabled);
    }

    public RegistrationField getRegFieldFromName(String tag){
        return fieldMap.get(tag);
    }

    /**
     * Only fields whose didFillProfile(p) returns false write into p; hidden fields are included.
     */
    public void fillAllProfileObjects(){
        for(RegistrationField field: fieldList){
            if(!field.didFillProfile(p)){
                field.fillProfile(p);
            }
        }
    }

    public String getNextFragmentTag() {
        return nextFragmentTag;
    }

    public String getNextPageName() {
        return nextPageName;
    }

    /**
     * The next page reads the shared profile under "profile" and its own page name under
     * "nextPageName".
     */
    public Bundle getProfileBundle(){
        Bundle bun = new Bundle();
        bun.putParcelable("profile", p);
        bun.putString("nextPageName", nextPageName);
        return bun;
    }

    /**
     * Returns 0 for a null or empty name without a lookup; otherwise looks the name up by type
     * (such as "style" or "array") in the app's package, and getIdentifier also yields 0 when
     * nothing matches. Callers treat 0 as absent.
     */
    public int getResource(String resource, String location) {
        if (resource == null || resource.equals("")) {
            return 0;
        }
        return context.getResources().getIdentifier(resource, location, context.getPackageName());
    }

    /**
     * Must run before parseAndProcessInputs, because activateClass takes fields from this map.
     * Every candidate field is built up front against the same registerLayout container and this
     * helper, but only those named in the page array are activated.
     */
    public void initHashMap() {
        map = new HashMap<>();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LinearLayout ll = (LinearLayout) mFragmentView.findViewById(R.id.registerLayout);

       map.put("username", new UsernameField("username", context, ll, layoutInflater, this));
       map.put("email", new EmailField("email", context, ll, layoutInflater, this));
       map.put("regToken", new RegistrationTokenField("regToken", context, ll, layoutInflater, this));
       map.put("activationCode", new ActivationCodeField("activationCode", context, ll, layoutInflater, this));
       map.put("enrollmentCode", new EnrollmentCodeField("enrollmentCode", context, ll, layoutInflater, this));
       map.put("dob", new DOBField("dob", context, ll, layoutInflater, this));
       // Several fields share a constructor name such as "primary" or "dialog"; activateClass
       // later sets each field's name to its map key.
       map.put("namePrimary", new NamePrimaryField("primary", context, ll, layoutInflater, this));
       map.put("firstName", new FirstNameField("primary", context, ll,layoutInflater, this));
       map.put("nameSecondary",new NameSecondaryField("secondary", context, ll, layoutInflater, this));
       map.put("phoneNumber",new PhoneNumberField("phone", context, ll, layoutInflater,this));
       map.put("id", new IDField("id", context, ll, layoutInflater, this));
       map.put("groupId", new GroupIdField("groupId", context, ll, layoutInflater, this));
       map.put("policyNumber", new PolicyNumberField("policyNumber", context, ll, layoutInflater, this));
       map.put("zip", new ZipField("zip", context, ll, layoutInflater, this));
       map.put("driverLicense", new DriverLicenseField("driverLicense", context, ll, layoutInflater, this));
       map.put("vehicleRegistration", new VehicleRegistrationField("vehicleRegistration", context, ll, layoutInflater, this));
       map.put("localChapter", new LocalChapterField("localChapter", context, ll, layoutInflater, this));
       map.put("militaryStatusDialog", new DialogMilitaryField("dialog", context, ll, layoutInflater, this));
       map.put("ageDialog", new DialogAgeField("dialog", context, ll, layoutInflater, this));
       map.put("driveForWorkDialog" , new DialogDriveForWorkField("dialog", context, ll, layoutInflater, this));
       // The context is cast to DwApp here, so this helper must be built with that context type.
       map.put("tosAcceptanceField" , new TOSAcceptanceField((DwApp)context, "tosAcceptanceField", ll, layoutInflater, this));
    }

    /**
     * Hands a field's focus change to its neighbors, set by displayViews, so they can autofill
     * from it; ignored before the page is complete.
     */
    public void notifyFieldsOnFocusChanged(RegistrationField field, String focus){
        if(fieldsFilled) {
            for (RegistrationField r : field.getNeighbors()) {
                r.processFocusAutofill(field, focus);
            }
        }
    }

    @SuppressLint("ResourceType")
    public void parseAndProcessInputs() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        String pageValue = registrationFragment.getCurrentPageName();
        Log.d("RegistrationFragment", "Page Value: " + pageValue);
        // The current page name must match a string-array resource; getResource returns 0
        // otherwise, and getStringArray(0) throws Resources.NotFoundException.
        String[] pageValues = context.getResources().getStringArray(getResource(pageValue, "array"));
        for (String id: pageValues){
            // A continue entry is longer than eight characters, starts with "continue", and has at
            // least three underscore-separated parts. For example,
            // "continueBlue_preregister_pageTwo" gives button style "continueBlue", action
            // PREREGISTER and next page "pageTwo".
            if(id.length()>8) {
                if (id.substring(0, 8).equals("continue")) {
                    String [] vals = id.split("_");
                    setContinueButtonStyleAttributes(vals[0]);
                    setContinueAction(vals[1] );
                    nextPageName = vals[2];
                    setNextFragmentTag();
                }
            }
            // The entry then goes through the type checks below, like any other; an entry with no
            // style of its own name keeps a null type and is skipped in the final branch.
            String type = null;
            int [] typeAttr = {
                    R.attr.type //0
            };
            if(getResource(id, "style")!=0) {
                TypedArray t = context.obtainStyledAttributes(getResource(id, "style"), typeAttr);
                type = t.getString(0);
                t.recycle();
            }
            if (type != null && (type.equals("sectionHeader") || type.equals("sectionFooter"))) {
                int [] sectionHeaderAttrs = {
                        android.R.attr.text //0
                };
                int sectionHeaderStyle = getResource(id, "style");
                if(sectionHeaderStyle!=0) {
                    TypedArray s = context.obtainStyledAttributes(sectionHeaderStyle, sectionHeaderAttrs);
                    processSectionHeader(s.getString(0), type);
                    s.recycle();
                }
            }
            else if(type != null && type.equals("clickableTv")) {
                // Indices: 0 hideWithFacebook, 1 marginBottom, 2 marginTop, 3 positionBelowButton,
                // 4 text, 5 tvType, 6 url; positionBelowButton defaults to true when the style
                // omits it.
                int clickableTvAttribute[] = {R.attr.hideWithFacebook, //0
                        R.attr.marginBottom,
                        R.attr.marginTop,
                        R.attr.positionBelowButton,
                        R.attr.text,
                        R.attr.tvType,
                        R.attr.url};
                int clickableTvStyle = getResource(id, "style");
                if(clickableTvStyle != 0) {
                    TypedArray c = context.obtainStyledAttributes(clickableTvStyle, clickableTvAttribute);
                    ClickableTv clickableTv = new ClickableTv(
                            c.getString(5),
                            c.getResourceId(4, 0),
                            c.getString(4),
                            c.getString(6),
                            c.getBoolean(3, true),
                            false, context, registrationFragment, emailField,
                            layoutInflater, mFragmentView);
                    c.recycle();
                }
            }
            else {
                // The order of this array fixes the indices activateClass reads, so any change
                // here must be mirrored there.
                int [] EDTAttribs = {
                        android.R.attr.drawableLeft, //0
                        R.attr.dialogBoxTitle, //1
                        R.attr.dialogText, //2
                        R.attr.dialogValues, //3
                        R.attr.fieldFooter, //4
                        R.attr.fieldHeader, //5
                        R.attr.focus, //6
                        R.attr.hideWithFacebook, //7
                        R.attr.icon, //8
                        R.attr.isOptional, //9
                        R.attr.showLineAbove, //10
                        R.attr.type, //11
                        android.R.attr.drawableRight, //12
                        R.attr.showLineBelow, //13
                        R.attr.isTopRowElement //14
                };
                int edtStyle = getResource(id, "style");
                if(edtStyle != 0) {
                    TypedArray a = context.obtainStyledAttributes(edtStyle, EDTAttribs);
                    boolean showDefaultValue;
                    boolean isNeedValidation;
                    int marginTop;

                    int [] defaultValueAttr = {R.attr.showDefaultValue};
                    int [] isNeedValidationAttr = {R.attr.isNeedValidation};
                    int [] marginTopAttr = {R.attr.marginTop};

                    // These three attributes are read from the same style with separate calls.
                    // Defaults when absent: showDefaultValue true, isNeedValidation false,
                    // marginTop 0.
                    TypedArray defaultValueTA = context.obtainStyledAttributes(getResource(id, "style"), defaultValueAttr);
                    showDefaultValue = defaultValueTA.getBoolean(0, true);
                    defaultValueTA.recycle();

                    TypedArray isNeedValidationTA = context.obtainStyledAttributes(getResource(id, "style"), isNeedValidationAttr);
                    isNeedValidation = isNeedValidationTA.getBoolean(0, false);
                    isNeedValidationTA.recycle();

                    TypedArray marginTopTA = context.obtainStyledAttributes(getResource(id, "style"), marginTopAttr);
                    // getDimensionPixelSize converts the style's dimension to whole pixels for the
                    // current screen density.
                    marginTop = (int)marginTopTA.getDimensionPixelSize(0, 0);
                    marginTopTA.recycle();

                    activateClass(id, a, showDefaultValue, isNeedValidation, marginTop);

                    a.recycle();
                }
            }
        }
    }

    /**
     * Matching ignores case, and any text other than "none" or "preregister" falls to REGISTER, so
     * "Register" and unknown values both register.
     */
    public void setContinueAction(String action){
        if(action.toLowerCase().equals("none")){
            continueAction = ContinueActions.NONE;
        }
        else if(action.toLowerCase().equals("preregister")){
            continueAction = ContinueActions.PREREGISTER;
        }
        else{
            continueAction = ContinueActions.REGISTER;
        }
    }

    public void setHeaderLayoutId(int resourceId) {
        headerLayoutId = resourceId;
    }

    /**
     * If the activity can build a fragment named nextPageName, that name becomes the tag;
     * otherwise "none" leads to RegisterTermsFragment and any other name to another
     * RegistrationFragment page.
     */
    public void setNextFragmentTag() {
        if (registrationFragment.mActivity.getNewFragment(nextPageName) != null) {
            nextFragmentTag = nextPageName;
        } else if (nextPageName.toLowerCase().equals("none")) {
            nextFragmentTag = "RegisterTermsFragment";
        } else {
            nextFragmentTag = "RegistrationFragment";
        }
    }

    /**
     * Skipping runs the same action as the continue button.
     */
    public void skipAction(Model model){
        continueButtonAction(model);
    }
}
