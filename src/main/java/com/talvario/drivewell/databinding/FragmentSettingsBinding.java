/*
 * Gives typed, non-null references to the views of the settings screen layout, so screen code can
 * reach each one without its own lookup. Callers either inflate the layout through one of the two
 * inflate methods or hand an already-inflated tree to bind. Both paths end in bind, which looks up
 * every required view by id in a fixed order and passes them to the private constructor only when
 * all are found. Two entries are wrapped in nested ItemSimpleSettingsBinding objects instead of
 * being stored as raw views. A missing view stops the lookup at the first gap and throws, so a
 * built instance has every field set.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.SwitchWithText;

/**
 * Instances are fixed holders: every field is final and set once by the private constructor. A
 * binding stays tied to the one view tree it was built from, and a new tree needs a new inflate or
 * bind call.
 */
public final class FragmentSettingsBinding {
  /**
   * The top view of the layout. The cast in bind requires it to be a ScrollView, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutDeviceIdValue;

  @NonNull
  public final TextView aboutDriveDetectorValue;

  @NonNull
  public final TextView aboutServerURLHeader;

  @NonNull
  public final TextView aboutServerURLValue;

  @NonNull
  public final TextView aboutUserIdValue;

  @NonNull
  public final TextView aboutVersionValue;

  /**
   * Field names are the layout ids with snake_case turned into camelCase, e.g. id
   * account_settings_item gives accountSettingsItem and divider_five gives dividerFive; ids
   * already in camelCase keep their spelling.
   */
  @NonNull
  public final LinearLayout accountManagementBlock;

  @NonNull
  public final TextView accountManagementHeader;

  /**
   * Not a raw view but a nested binding, built by ItemSimpleSettingsBinding.bind on the view found
   * under account_settings_item; reach that row's inner views through this object.
   */
  @NonNull
  public final ItemSimpleSettingsBinding accountSettingsItem;

  /**
   * Nested binding like accountSettingsItem, built from the view found under audio_alerts_layout.
   */
  @NonNull
  public final ItemSimpleSettingsBinding audioAlertsLayout;

  @NonNull
  public final Button deregisterButton;

  @NonNull
  public final ConstraintLayout deviceInfo;

  /**
   * The five divider fields are typed as plain View, so bind accepts a view of any class under
   * these ids.
   */
  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView driveDetectorSubHeader;

  @NonNull
  public final RelativeLayout driveDetectorValueContainer;

  @NonNull
  public final Button editDriveDetectorButton;

  /**
   * A ConstraintLayout Guideline is not drawn but is still a view in the tree, so it is found and
   * held like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headerPreferences;

  @NonNull
  public final TextView notificationPermissionBannerView;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final RelativeLayout notifyMeWhenResultReady;

  @NonNull
  public final TextView notifyMeWhenResultReadyText;

  /**
   * Most SwitchCompat fields have a RelativeLayout field with the same name plus Layout.
   * settingsNotifyNewResults has none, and settingsWifiOnly differs in case from
   * settingsWiFiOnlyLayout.
   */
  @NonNull
  public final SwitchCompat settingsCrashAssist;

  @NonNull
  public final TextView settingsCrashAssistKey;

  @NonNull
  public final RelativeLayout settingsCrashAssistLayout;

  @NonNull
  public final SwitchCompat settingsForegroundService;

  @NonNull
  public final TextView settingsForegroundServiceKey;

  @NonNull
  public final RelativeLayout settingsForegroundServiceLayout;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final SwitchCompat settingsNotifyNewFriendRequests;

  @NonNull
  public final RelativeLayout settingsNotifyNewFriendRequestsLayout;

  @NonNull
  public final SwitchCompat settingsNotifyNewResults;

  @NonNull
  public final SwitchCompat settingsRecordBicycle;

  @NonNull
  public final RelativeLayout settingsRecordBicycleLayout;

  @NonNull
  public final TextView settingsSdkHeader;

  @NonNull
  public final TextView settingsSdkValue;

  /**
   * A Spinner, so its value is read from the selected item or position rather than from a checked
   * state like the SwitchCompat fields.
   */
  @NonNull
  public final Spinner settingsSuspend;

  @NonNull
  public final RelativeLayout settingsSuspendContainer;

  @NonNull
  public final RelativeLayout settingsSuspendModeLayout;

  /**
   * Distinct from suspendTextView below: the two come from different ids, and both must exist in
   * the layout.
   */
  @NonNull
  public final TextView settingsSuspendTextView;

  /**
   * Typed as the project's SwitchWithText widget, so the view under settingsUnits must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final SwitchWithText settingsUnits;

  @NonNull
  public final RelativeLayout settingsUnitsLayout;

  @NonNull
  public final ImageView settingsWiFiOnlyAbout;

  @NonNull
  public final TextView settingsWiFiOnlyKey;

  @NonNull
  public final RelativeLayout settingsWiFiOnlyLayout;

  /**
   * Spelled with lower-case Wifi, unlike the three settingsWiFiOnly fields above; the name follows
   * its own layout id exactly.
   */
  @NonNull
  public final SwitchCompat settingsWifiOnly;

  @NonNull
  public final TextView suspendTextView;

  @NonNull
  public final TextView userIdKey;

  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView aboutDeviceIdValue,
      @NonNull TextView aboutDriveDetectorValue, @NonNull TextView aboutServerURLHeader,
      @NonNull TextView aboutServerURLValue, @NonNull TextView aboutUserIdValue,
      @NonNull TextView aboutVersionValue, @NonNull LinearLayout accountManagementBlock,
      @NonNull TextView accountManagementHeader, @NonNull ItemSimpleSettingsBinding accountSettingsItem,
      @NonNull ItemSimpleSettingsBinding audioAlertsLayout, @NonNull Button deregisterButton,
      @NonNull ConstraintLayout deviceInfo, @NonNull View dividerFive, @NonNull View dividerFour,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull TextView driveDetectorSubHeader, @NonNull RelativeLayout driveDetectorValueContainer,
      @NonNull Button editDriveDetectorButton, @NonNull Guideline guideline,
      @NonNull TextView headerPreferences, @NonNull TextView notificationPermissionBannerView,
      @NonNull TextView notificationsTitle, @NonNull RelativeLayout notifyMeWhenResultReady,
      @NonNull TextView notifyMeWhenResultReadyText, @NonNull SwitchCompat settingsCrashAssist,
      @NonNull TextView settingsCrashAssistKey, @NonNull RelativeLayout settingsCrashAssistLayout,
      @NonNull SwitchCompat settingsForegroundService, @NonNull TextView settingsForegroundServiceKey,
      @NonNull RelativeLayout settingsForegroundServiceLayout, @NonNull TextView settingsHeader,
      @NonNull SwitchCompat settingsNotifyNewFriendRequests,
      @NonNull RelativeLayout settingsNotifyNewFriendRequestsLayout,
      @NonNull SwitchCompat settingsNotifyNewResults, @NonNull SwitchCompat settingsRecordBicycle,
      @NonNull RelativeLayout settingsRecordBicycleLayout, @NonNull TextView settingsSdkHeader,
      @NonNull TextView settingsSdkValue, @NonNull Spinner settingsSuspend,
      @NonNull RelativeLayout settingsSuspendContainer, @NonNull RelativeLayout settingsSuspendModeLayout,
      @NonNull TextView settingsSuspendTextView, @NonNull SwitchWithText settingsUnits,
      @NonNull RelativeLayout settingsUnitsLayout, @NonNull ImageView settingsWiFiOnlyAbout,
      @NonNull TextView settingsWiFiOnlyKey, @NonNull RelativeLayout settingsWiFiOnlyLayout,
      @NonNull SwitchCompat settingsWifiOnly, @NonNull TextView suspendTextView,
      @NonNull TextView userIdKey) {
    // Plain stores: no view is read, changed or checked here, because all validation is done in
    // bind before this runs.
    this.rootView = rootView;
    this.aboutDeviceIdValue = aboutDeviceIdValue;
    this.aboutDriveDetectorValue = aboutDriveDetectorValue;
    this.aboutServerURLHeader = aboutServerURLHeader;
    this.aboutServerURLValue = aboutServerURLValue;
    this.aboutUserIdValue = aboutUserIdValue;
    this.aboutVersionValue = aboutVersionValue;
    this.accountManagementBlock = accountManagementBlock;
    this.accountManagementHeader = accountManagementHeader;
    this.accountSettingsItem = accountSettingsItem;
    this.audioAlertsLayout = audioAlertsLayout;
    this.deregisterButton = deregisterButton;
    this.deviceInfo = deviceInfo;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.driveDetectorSubHeader = driveDetectorSubHeader;
    this.driveDetectorValueContainer = driveDetectorValueContainer;
    this.editDriveDetectorButton = editDriveDetectorButton;
    this.guideline = guideline;
    this.headerPreferences = headerPreferences;
    this.notificationPermissionBannerView = notificationPermissionBannerView;
    this.notificationsTitle = notificationsTitle;
    this.notifyMeWhenResultReady = notifyMeWhenResultReady;
    this.notifyMeWhenResultReadyText = notifyMeWhenResultReadyText;
    this.settingsCrashAssist = settingsCrashAssist;
    this.settingsCrashAssistKey = settingsCrashAssistKey;
    this.settingsCrashAssistLayout = settingsCrashAssistLayout;
    this.settingsForegroundService = settingsForegroundService;
    this.settingsForegroundServiceKey = settingsForegroundServiceKey;
    this.settingsForegroundServiceLayout = settingsForegroundServiceLayout;
    this.settingsHeader = settingsHeader;
    this.settingsNotifyNewFriendRequests = settingsNotifyNewFriendRequests;
    this.settingsNotifyNewFriendRequestsLayout = settingsNotifyNewFriendRequestsLayout;
    this.settingsNotifyNewResults = settingsNotifyNewResults;
    this.settingsRecordBicycle = settingsRecordBicycle;
    this.settingsRecordBicycleLayout = settingsRecordBicycleLayout;
    this.settingsSdkHeader = settingsSdkHeader;
    this.settingsSdkValue = settingsSdkValue;
    this.settingsSuspend = settingsSuspend;
    this.settingsSuspendContainer = settingsSuspendContainer;
    this.settingsSuspendModeLayout = settingsSuspendModeLayout;
    this.settingsSuspendTextView = settingsSuspendTextView;
    this.settingsUnits = settingsUnits;
    this.settingsUnitsLayout = settingsUnitsLayout;
    this.settingsWiFiOnlyAbout = settingsWiFiOnlyAbout;
    this.settingsWiFiOnlyKey = settingsWiFiOnlyKey;
    this.settingsWiFiOnlyLayout = settingsWiFiOnlyLayout;
    this.settingsWifiOnly = settingsWifiOnly;
    this.suspendTextView = suspendTextView;
    this.userIdKey = userIdKey;
  }

  /**
   * Returns the object bind received as rootView, narrowed to ScrollView. For a tree built by
   * inflate it is the inflated top view, and it is attached to a parent only if attachToParent was
   * true.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent. parent is still used to build layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching is done here by hand instead. parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose top view is a ScrollView holding all required ids. Each id is
   * searched among the views under rootView, and each found view is cast to its field's type. A
   * view with the right id but the wrong class therefore throws ClassCastException rather than the
   * NullPointerException below.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves it set to that
    // id for the message built after the block.
    int id;
    // Labeled block: every break missingId jumps past the return straight to the code after the
    // block, so that code is reached only through the first missing view.
    missingId: {
      // Lookups run in the order written here. For example, if both aboutDeviceIdValue and
      // userIdKey are absent, only aboutDeviceIdValue is reported, because the search stops at the
      // first null.
      id = R.id.aboutDeviceIdValue;
      TextView aboutDeviceIdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDeviceIdValue == null) {
        break missingId;
      }

      id = R.id.aboutDriveDetectorValue;
      TextView aboutDriveDetectorValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDriveDetectorValue == null) {
        break missingId;
      }

      id = R.id.aboutServerURLHeader;
      TextView aboutServerURLHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutServerURLHeader == null) {
        break missingId;
      }

      id = R.id.aboutServerURLValue;
      TextView aboutServerURLValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutServerURLValue == null) {
        break missingId;
      }

      id = R.id.aboutUserIdValue;
      TextView aboutUserIdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutUserIdValue == null) {
        break missingId;
      }

      id = R.id.aboutVersionValue;
      TextView aboutVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionValue == null) {
        break missingId;
      }

      id = R.id.accountManagementBlock;
      LinearLayout accountManagementBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountManagementBlock == null) {
        break missingId;
      }

      id = R.id.accountManagementHeader;
      TextView accountManagementHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountManagementHeader == null) {
        break missingId;
      }

      id = R.id.account_settings_item;
      // Kept as an untyped View because it goes to ItemSimpleSettingsBinding.bind instead of being
      // cast.
      View accountSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsItem == null) {
        break missingId;
      }
      // The nested binding is built right after its own null check and before the later lookups,
      // so anything that call throws surfaces ahead of any missing view further down.
      ItemSimpleSettingsBinding binding_accountSettingsItem = ItemSimpleSettingsBinding.bind(accountSettingsItem);

      id = R.id.audio_alerts_layout;
      View audioAlertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioAlertsLayout == null) {
        break missingId;
      }
      // Same pattern for the second included row: found untyped, checked for null, then wrapped
      // before the next lookup.
      ItemSimpleSettingsBinding binding_audioAlertsLayout = ItemSimpleSettingsBinding.bind(audioAlertsLayout);

      id = R.id.deregisterButton;
      Button deregisterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deregisterButton == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
      ConstraintLayout deviceInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.divider_five;
      // Plain View lookup with no cast, so no ClassCastException is possible for the dividers.
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.driveDetectorSubHeader;
      TextView driveDetectorSubHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveDetectorSubHeader == null) {
        break missingId;
      }

      id = R.id.driveDetectorValueContainer;
      RelativeLayout driveDetectorValueContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (driveDetectorValueContainer == null) {
        break missingId;
      }

      id = R.id.editDriveDetectorButton;
      Button editDriveDetectorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editDriveDetectorButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Found the same way as visible views, since a Guideline is still a child in the tree.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerPreferences;
      TextView headerPreferences = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerPreferences == null) {
        break missingId;
      }

      id = R.id.notification_permission_banner_view;
      TextView notificationPermissionBannerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionBannerView == null) {
        break missingId;
      }

      id = R.id.notificationsTitle;
      TextView notificationsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.notifyMeWhenResultReady;
      RelativeLayout notifyMeWhenResultReady = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyMeWhenResultReady == null) {
        break missingId;
      }

      id = R.id.notifyMeWhenResultReadyText;
      TextView notifyMeWhenResultReadyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyMeWhenResultReadyText == null) {
        break missingId;
      }

      id = R.id.settingsCrashAssist;
      SwitchCompat settingsCrashAssist = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsCrashAssist == null) {
        break missingId;
      }

      id = R.id.settingsCrashAssistKey;
      TextView settingsCrashAssistKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsCrashAssistKey == null) {
        break missingId;
      }

      id = R.id.settingsCrashAssistLayout;
      RelativeLayout settingsCrashAssistLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsCrashAssistLayout == null) {
        break missingId;
      }

      id = R.id.settingsForegroundService;
      SwitchCompat settingsForegroundService = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsForegroundService == null) {
        break missingId;
      }

      id = R.id.settingsForegroundServiceKey;
      TextView settingsForegroundServiceKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsForegroundServiceKey == null) {
        break missingId;
      }

      id = R.id.settingsForegroundServiceLayout;
      RelativeLayout settingsForegroundServiceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsForegroundServiceLayout == null) {
        break missingId;
      }

      id = R.id.settingsHeader;
      TextView settingsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.settingsNotifyNewFriendRequests;
      SwitchCompat settingsNotifyNewFriendRequests = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyNewFriendRequests == null) {
        break missingId;
      }

      id = R.id.settingsNotifyNewFriendRequestsLayout;
      RelativeLayout settingsNotifyNewFriendRequestsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyNewFriendRequestsLayout == null) {
        break missingId;
      }

      id = R.id.settingsNotifyNewResults;
      SwitchCompat settingsNotifyNewResults = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyNewResults == null) {
        break missingId;
      }

      id = R.id.settingsRecordBicycle;
      SwitchCompat settingsRecordBicycle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsRecordBicycle == null) {
        break missingId;
      }

      id = R.id.settingsRecordBicycleLayout;
      RelativeLayout settingsRecordBicycleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsRecordBicycleLayout == null) {
        break missingId;
      }

      id = R.id.settingsSdkHeader;
      TextView settingsSdkHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsSdkHeader == null) {
        break missingId;
      }

      id = R.id.settingsSdkValue;
      TextView settingsSdkValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsSdkValue == null) {
        break missingId;
      }

      id = R.id.settingsSuspend;
      // Cast to Spinner; a different widget under settingsSuspend would fail here with
      // ClassCastException.
      Spinner settingsSuspend = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspend == null) {
        break missingId;
      }

      id = R.id.settingsSuspendContainer;
      RelativeLayout settingsSuspendContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspendContainer == null) {
        break missingId;
      }

      id = R.id.settingsSuspendModeLayout;
      RelativeLayout settingsSuspendModeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspendModeLayout == null) {
        break missingId;
      }

      id = R.id.settingsSuspendTextView;
      TextView settingsSuspendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspendTextView == null) {
        break missingId;
      }

      id = R.id.settingsUnits;
      // Cast to the project's SwitchWithText; a stock switch under this id would fail the cast.
      SwitchWithText settingsUnits = (SwitchWithText) ViewBindings.findChildViewById(rootView, id);
      if (settingsUnits == null) {
        break missingId;
      }

      id = R.id.settingsUnitsLayout;
      RelativeLayout settingsUnitsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsUnitsLayout == null) {
        break missingId;
      }

      id = R.id.settingsWiFiOnlyAbout;
      ImageView settingsWiFiOnlyAbout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyAbout == null) {
        break missingId;
      }

      id = R.id.settingsWiFiOnlyKey;
      TextView settingsWiFiOnlyKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyKey == null) {
        break missingId;
      }

      id = R.id.settingsWiFiOnlyLayout;
      RelativeLayout settingsWiFiOnlyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyLayout == null) {
        break missingId;
      }

      id = R.id.settingsWifiOnly;
      // The id uses lower-case Wifi, while the three ids just above use WiFi. These are separate
      // ids, so both spellings must exist in the layout.
      SwitchCompat settingsWifiOnly = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsWifiOnly == null) {
        break missingId;
      }

      id = R.id.suspendTextView;
      TextView suspendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suspendTextView == null) {
        break missingId;
      }

      id = R.id.userIdKey;
      // Last lookup: getting past this check means every required view was found.
      TextView userIdKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdKey == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after all children are found. A tree with a
      // different top view class passes every lookup and then throws ClassCastException at this
      // point.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutDeviceIdValue,
          aboutDriveDetectorValue, aboutServerURLHeader, aboutServerURLValue, aboutUserIdValue,
          aboutVersionValue, accountManagementBlock, accountManagementHeader,
          binding_accountSettingsItem, binding_audioAlertsLayout, deregisterButton, deviceInfo,
          dividerFive, dividerFour, dividerOne, dividerThree, dividerTwo, driveDetectorSubHeader,
          driveDetectorValueContainer, editDriveDetectorButton, guideline, headerPreferences,
          notificationPermissionBannerView, notificationsTitle, notifyMeWhenResultReady,
          notifyMeWhenResultReadyText, settingsCrashAssist, settingsCrashAssistKey,
          settingsCrashAssistLayout, settingsForegroundService, settingsForegroundServiceKey,
          settingsForegroundServiceLayout, settingsHeader, settingsNotifyNewFriendRequests,
          settingsNotifyNewFriendRequestsLayout, settingsNotifyNewResults, settingsRecordBicycle,
          settingsRecordBicycleLayout, settingsSdkHeader, settingsSdkValue, settingsSuspend,
          settingsSuspendContainer, settingsSuspendModeLayout, settingsSuspendTextView,
          settingsUnits, settingsUnitsLayout, settingsWiFiOnlyAbout, settingsWiFiOnlyKey,
          settingsWiFiOnlyLayout, settingsWifiOnly, suspendTextView, userIdKey);
    }
    // id still holds the failing id. getResourceName turns it into the package:type/entry form,
    // e.g. a missing divider_three gives a name ending in :id/divider_three.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so this line throws whenever it runs. The message joins the
    // fixed prefix with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
