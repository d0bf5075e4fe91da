/*
 * Shows a list of vehicles. Each row's title is built from the fields named in a string array, and
 * its body shows either the linked tag's MAC address or, depending on resource flags, the VIN.
 * getView reuses rows through a ViewHolder stored as the view's tag, then rebinds text, colours,
 * visibility and click listeners on every call. Clicks go through small indexed listener classes
 * to static helpers that cast the context to TabActivity, so the list's context must be a
 * TabActivity or those clicks throw. Editing the registration opens a dialog and reports the
 * changed vehicle to the EditVehicleListener.
 */
package com.talvario.drivewell.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.LinkTagScanFragment;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.sdk.DefaultCoreEnv;
import com.talvario.sdk.TagStatusManager;
import com.talvario.sdk.types.Vehicle;

public class VehiclesAdapter extends ArrayAdapter<Vehicle> {
	/**
	 * Caches row subviews; bodyPrefixColors keeps the prefix's colours from the inflated layout so
	 * a reused row can be reset before it is recoloured.
	 */
	public static class ViewHolder {
		TextView title;
		TextView bodyPrefix;
		ColorStateList bodyPrefixColors;
		TextView body;
		Button button;
		ImageButton editButton;
	}

	public interface EditVehicleListener {
		public void onEdit(Vehicle v);
	}
	
	/**
	 * Layout inflated for each new row; it is set to the same vehicle_item layout passed to the
	 * superclass.
	 */
	protected int listItemResource;
	private boolean isRegistrationEditable;	// can the vehicle registration be edited
	/**
	 * Called after a registration edit; may be null, in which case the edit stays only on the
	 * vehicle object.
	 */
	public EditVehicleListener listener;

	public VehiclesAdapter(Context context, EditVehicleListener l, boolean isRegistrationEditable) {
		super(context, R.layout.vehicle_item);
		this.isRegistrationEditable = isRegistrationEditable;
		listener = l;

		listItemResource = R.layout.vehicle_item;
	}

	/**
	 * Opens the tag-link scan fragment for the vehicle's short id; the context must be a
	 * TabActivity or the cast throws.
	 */
	public static void openLinkTagScan(final Context context, final Vehicle vehicle, View view) {
		TabActivity tabActivity = (TabActivity) context;
		LinkTagScanFragment fragment = LinkTagScanFragment.newInstance(vehicle.shortVehicleId);
		tabActivity.showFragment("LinkTagScanFragment", fragment);
	}

	/**
	 * Same steps as openLinkTagScan, used as the entry point for the button on VIN rows.
	 */
	public static void openLinkTagScanFromBody(final Context context, final Vehicle vehicle, View view) {
		TabActivity tabActivity = (TabActivity) context;
		LinkTagScanFragment fragment = LinkTagScanFragment.newInstance(vehicle.shortVehicleId);
		tabActivity.showFragment("LinkTagScanFragment", fragment);
	}

    /**
     * Passes the whole vehicle as a Parcelable under the key "vehicle" rather than only its id.
     */
    public static void openVehicleDetail(final Context context, final Vehicle vehicle, View view) {
        TabActivity tabActivity = (TabActivity) context;
        Bundle args = new Bundle();
        args.putParcelable("vehicle", vehicle);
        tabActivity.showFragment("VehicleDetailFragment", args);
    }

    /**
     * Expects a non-null registration and replaces every "|" with a space, so "AB12|CDE" becomes
     * "AB12 CDE".
     */
    private String filterRegistrationString(Vehicle vehicle) {
		String result = vehicle.registration;

		// Sometimes registration carries | as space, so ensure that
		if (!vehicle.registration.isEmpty() && vehicle.registration.contains("|")) {
			result = vehicle.registration.replace("|", " ");
		}

		return result;
	}

	public static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Shows a dialog with a text field. OK copies the field text into vehicle.registration as
	 * typed, with no filtering, then notifies the listener; Cancel only dismisses.
	 */
	public void editField(final Context context, final Vehicle vehicle) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final View dialogView = inflater.inflate(R.layout.vehicle_tag_link_dialog, null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.tagLinkDialogTitle).setView(dialogView).setPositiveButton(R.string.OK,
				(dialog, which) -> {
					EditText editText = dialogView.findViewById(R.id.tagLinkDialogEditText);
					// Changes the vehicle in place, so the list's item object changes even if no
					// listener is set; nothing here refreshes the list.
					vehicle.registration = editText.getText().toString();
					if (listener != null) {
						listener.onEdit(vehicle);
					}
					dialog.dismiss();
				}).setNegativeButton(R.string.Cancel, new DialogDismissListener(0));

		builder.create().show();
	}

	/*
	 * @param vehicle The vehicle to get the data from.
	 * @param field A field name defined in array vehicle_list_naming. 
	 * @return The vehicle's value for that field, or null if the field is not known.
	 */
	public String getVehicleField(Vehicle vehicle, String field) {
		// Field names are compared against localized string resources, so the entries in
		// vehicle_list_naming must match these strings exactly; an unknown name returns null.
		Resources res = getContext().getResources();
		String output = null;
		if (field.equals(res.getString(R.string.vehicle_nickname)))
			output = vehicle.nickname;
		else if (field.equals(res.getString(R.string.vehicle_make)))
			output = vehicle.make;
		else if (field.equals(res.getString(R.string.vehicle_model)))
			output = vehicle.model;
		else if (field.equals(res.getString(R.string.vehicle_policyNumber)))
			output = vehicle.policyNumber;
		else if (field.equals(res.getString(R.string.vehicle_vehicle_id)))
			output = vehicle.vehicleId;
		else if (field.equals(res.getString(R.string.vehicle_vin)))
			output = vehicle.vin;
		else if (field.equals(res.getString(R.string.licence_plate))) {
			output = filterRegistrationString(vehicle);
		}

		return output;
	}

	/**
	 * Joins the values of the known fields in array order, each followed by a space, so nickname
	 * "Red" and make "Ford" give "Red Ford " with a trailing space. Unknown names and null values
	 * are skipped, and an empty array gives "".
	 */
	public String getVehicleTitle(Vehicle vehicle) {
		Resources res = getContext().getResources();
		String[] fields = res.getStringArray(R.array.vehicle_list_naming);
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<fields.length; ++i) {
			String s = getVehicleField(vehicle, fields[i]);
			if (s != null) {
				sb.append(s);
				sb.append(" ");
			}
		}
		
		return sb.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		final ViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with no parent, so the root's layout params are not derived from the list.
			convertView = inflater.inflate(listItemResource, null);
			holder = new ViewHolder();
			holder.title = convertView.findViewById(R.id.title);
			// A null typeface with a style taken from resources gives the default family in that
			// style.
			holder.title.setTypeface(null, context.getResources().getInteger(R.integer.vehicleTitleTypefaceStyle));
			holder.body = convertView.findViewById(R.id.body);
			holder.button = convertView.findViewById(R.id.link_button);
			holder.bodyPrefix = convertView.findViewById(R.id.body_prefix);
			// Read once at inflation, before any recolouring, so it holds the layout's original
			// colours.
			holder.bodyPrefixColors = holder.bodyPrefix.getTextColors();
			holder.editButton = convertView.findViewById(R.id.editButton);

			// Visibility is set only when the row is created; this is enough because the flag is
			// fixed in the constructor.
			if (isRegistrationEditable) {
				holder.editButton.setVisibility(View.VISIBLE);
			} else {
				holder.editButton.setVisibility(View.GONE);
			}

			// Storing the holder on the view lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Bound on every call so a recycled row edits the vehicle it currently shows
		if (isRegistrationEditable) {
			// getItem runs at click time, using the position captured when the row was last bound.
			holder.editButton.setOnClickListener( (v) -> editField(holder.title.getContext(), getItem(position)));
		}

		Vehicle vehicle = getItem(position);

		String glanceViewVehicleInfo = getVehicleTitle(vehicle);
		holder.title.setText(glanceViewVehicleInfo);

		final TextView bodyPrefix = holder.bodyPrefix;
		// The prefix starts in the layout's colour; only a tag-linked row recolours it below.
		bodyPrefix.setTextColor(holder.bodyPrefixColors);
		// Only tag-linked rows get their prefix text here; other rows get theirs, or have it
		// hidden, in setBodyTextAndUpdateClickListener.
		if (vehicle.tagMacAddress != null) {
			bodyPrefix.setText(R.string.vehicle_list_item_prefix);
		}

		setBodyTextAndUpdateClickListener(context, vehicle, holder.button, holder.body, holder.bodyPrefix);
		// Replaces any row listener left from the vehicle this view showed before.
		updateCellClickListener(context, vehicle, convertView);

		return convertView;
	}

	public void setBodyTextAndUpdateClickListener(Context context, Vehicle vehicle, Button button, TextView body,
													 TextView bodyPrefix) {

		// There are three layouts. A linked tag shows its MAC address with the button invisible.
		// Otherwise, if showVehicleVinForUnlinkedVehicle is set, the row shows the VIN with a
		// visible button. Otherwise there is no body, and the button is shown only if
		// showTagLinkFlowInVehiclesScreen is set.
		if (vehicle.tagMacAddress != null) {
			// Update this for checking whether vehicle is connected to a tag
			if (context.getResources().getBoolean(R.bool.highlightConnectedVehicle)) {
				// Compares the MAC of the currently connected tag with this vehicle's; a null
				// connected MAC counts as disconnected.
				String tagMacAddress = TagStatusManager.get(new DefaultCoreEnv(context)).getConnectedTagMacAddress();
				if (tagMacAddress != null && tagMacAddress.equals(vehicle.tagMacAddress)) {
					bodyPrefix.setTextColor(
							context.getResources().getColor(R.color.vehicle_list_item_prefix_connected_color));
				} else {
					bodyPrefix.setTextColor(context.getResources().getColor(
							R.color.vehicle_list_item_prefix_disconnected_color));
				}
			} else {
				bodyPrefix.setTextColor(
						context.getResources().getColor(R.color.vehicle_list_item_prefix_disconnected_color));
			}

			body.setVisibility(View.VISIBLE);
			body.setText(vehicle.tagMacAddress);

			// INVISIBLE rather than GONE keeps the button's space in the row layout.
			button.setVisibility(View.INVISIBLE);
			bodyPrefix.setVisibility(View.VISIBLE);
		} else {
			if (context.getResources().getBoolean(R.bool.showVehicleVinForUnlinkedVehicle)) {
				body.setVisibility(View.VISIBLE);
				body.setText(vehicle.vin);

				bodyPrefix.setVisibility(View.VISIBLE);
				bodyPrefix.setText(R.string.vehicle_list_item_vin_prefix);

				button.setVisibility(View.VISIBLE);
				// Index 1 of DrivingPlanClickListener opens the tag-link scan screen for this
				// vehicle.
				button.setOnClickListener(new DrivingPlanClickListener(1, context, vehicle));
			} else {
				bodyPrefix.setVisibility(View.GONE);
				body.setVisibility(View.GONE);

				// Allow to show Tag Link Flow in Vehicles Screen (shall see buttons)
				if (context.getResources().getBoolean(R.bool.showTagLinkFlowInVehiclesScreen))
					button.setVisibility(View.VISIBLE);
				else
					button.setVisibility(View.INVISIBLE);

				// Index 1 of ItemClickListener also opens tag-link scan; the listener is attached
				// whether or not the button is shown.
				button.setOnClickListener(new ItemClickListener(1, context, vehicle));
			}
		}
	}

	public void updateCellClickListener(Context context, Vehicle vehicle, View convertView) {
		// Arguments go in as (vehicle, context), the order that VehicleCellClickListener's index 0
		// branch reads them.
		convertView.setOnClickListener(new VehicleCellClickListener(0, vehicle, context));
	}

}
