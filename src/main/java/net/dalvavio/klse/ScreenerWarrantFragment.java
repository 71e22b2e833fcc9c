/*
 * Collects warrant screening criteria from a form and launches ScreenerWarrantResultActivity with
 * them as intent extras. onCreateView inflates the form, fills three spinners from array resources
 * and sets up the toolbar. The isPagerFragment argument, read in onCreate, decides which toolbar
 * is used. A "Show Result" item with id 0 and the home button are handled alike by the menu
 * provider and the options-menu callbacks. The provider is attached to the host activity only
 * while the fragment is visible and resumed: setUserVisibleHint and onResume add it, while onPause
 * and a false hint remove it.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

public class ScreenerWarrantFragment extends SherlockTrackedFragment
{
	/**
	 * Host activity, cast to AppCompatActivity; it is set in onCreate and again in onCreateView,
	 * which needs it for the support action bar.
	 */
	AppCompatActivity mContext;
	CheckBox mCheckBoxShariahCompliantBox;
	/**
	 * Root of the inflated form; showResults reads every input from it, so it must run after
	 * onCreateView.
	 */
	View view;
	/**
	 * True when hosted in a pager; the activity's toolbar is then used and the fragment's toolbar
	 * container is hidden.
	 */
	boolean isPagerFragment = false;
	boolean init = false;
	/**
	 * Last value given to setUserVisibleHint; onResume re-registers the menu provider only when it
	 * is true.
	 */
	boolean visible = false;
	MenuProvider menuProvider;

	/**
	 * The flag travels in the arguments bundle, so it survives recreation, and onCreate reads it
	 * back.
	 */
	public static ScreenerWarrantFragment newInstance(boolean isPagerFragment) {
		ScreenerWarrantFragment fragment = new ScreenerWarrantFragment();
		Bundle args = new Bundle();
		args.putBoolean("isPagerFragment", isPagerFragment);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Maps the warrant type spinner position to the "Type" extra: 1 gives "call", 2 gives "put",
	 * and any other position, such as 0, gives the empty string.
	 */
	public static String warrantType(int position) {
		switch (position) {
		case 1:
			return "call";
		case 2:
			return "put";
		}
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		Log.i("ScreenerWarrantFragment", "onCreate");
		super.onCreate(savedInstance);
		mContext = (AppCompatActivity) getActivity();
		if (getArguments() != null)
			isPagerFragment = getArguments().getBoolean("isPagerFragment", false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Item id 0 is the id that both selection handlers route to showResults.
		MenuItem showResult = menu.add(Menu.NONE, 0, Menu.NONE, "Show Result").setIcon(R.drawable.ic_menu_sort_by_size);
		showResult.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = (AppCompatActivity) getActivity();

		// Offers the same item and actions as the options-menu callbacks; onResume and
		// setUserVisibleHint attach it to the activity, not this method.
		menuProvider = new MenuProvider() {
			@Override
			public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
				Log.i("Filter", "onCreateOptionsMenu");
				MenuItem showResult = menu.add(Menu.NONE, 0, Menu.NONE, "Show Result").setIcon(R.drawable.ic_menu_sort_by_size);
				showResult.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			@Override
			public void onPrepareMenu(Menu menu) { }
			@Override
			public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case 0:
						showResults();
						break;

					case android.R.id.home:
						getActivity().finish();
				}
				// False reports the item as not handled by this provider, even after showResults
				// or finish has run.
				return false;
			}
			@Override
			public void onMenuClosed(Menu menu) { }
		};

		view = inflater.inflate(R.layout.fragment_screener_warrant, container, false);
		// In a pager the activity layout supplies the toolbar; standalone, the fragment's own
		// layout does, and either becomes the support action bar.
		Toolbar toolbar = isPagerFragment ? (Toolbar) mContext.findViewById(R.id.my_awesome_toolbar) : (Toolbar) view.findViewById(R.id.toolbar);
		mContext.setSupportActionBar(toolbar);
		mContext.getSupportActionBar().show();
		mContext.getSupportActionBar().setHomeButtonEnabled(true);
		// The up arrow is shown for any host whose class name lacks ".MainActivity", so
		// ScreenerWarrantActivity shows it.
		if(!mContext.getClass().getName().contains(".MainActivity")){
			mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		if (isPagerFragment) {
			view.findViewById(R.id.toolbar_container).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
		}


		TableLayout table = (TableLayout) view.findViewById(R.id.table);
		
		Button buttonFilter = (Button) view.findViewById(R.id.buttonFilter);
		buttonFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Spinner sort by
		AppCompatSpinner spinnerSortBy = (AppCompatSpinner) view.findViewById(R.id.spinnerSortBy);
		// The sort spinners show labels from array resources, and showResults sends the selected
		// label text itself, not its position.
		ArrayAdapter<CharSequence> sortByAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.warrant_screener_sort_by, android.R.layout.simple_spinner_item);
		sortByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerSortBy.setAdapter(sortByAdapter);

		// Spinner sort order
		AppCompatSpinner spinnerSortOrder = (AppCompatSpinner) view.findViewById(R.id.spinnerSortOrder);
		ArrayAdapter<CharSequence> sortOrderAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.warrant_screener_sort_order, android.R.layout.simple_spinner_item);
		sortOrderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerSortOrder.setAdapter(sortOrderAdapter);


		// Spinner Warrant type
		AppCompatSpinner spinnerWarrantType = (AppCompatSpinner) view.findViewById(R.id.spinnerWarrantType);
		// Unlike the sort spinners, this spinner is sent by position through warrantType.
		ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.warrant_screener_type, android.R.layout.simple_spinner_item);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerWarrantType.setAdapter(typeAdapter);

		mCheckBoxShariahCompliantBox = (CheckBox) view.findViewById(R.id.checkbox_shariah_list);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		// The checkbox is made visible only when the shariah mode preference is on; otherwise it
		// keeps its layout visibility, yet showResults still sends its checked state.
		if (sharedPref.getBoolean("pref_shariah_mode", false)) {
			mCheckBoxShariahCompliantBox.setVisibility(View.VISIBLE);
		}

		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("Screen", "onOptionsItemSelected");
		switch (item.getItemId()) {
		case 0:
			showResults();
			break;

		case android.R.id.home:
			getActivity().finish();
		}
		return false;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Detaches the menu item while paused; onResume or a visible hint adds it back.
		requireActivity().removeMenuProvider(menuProvider);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mContext.setTitle("Screener");

		if (visible) {
			// Removing first keeps a single registration when a hint has already added the
			// provider.
			requireActivity().removeMenuProvider(menuProvider);
			requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		visible = isVisibleToUser;
		// requireActivity and getViewLifecycleOwner throw IllegalStateException before the
		// fragment is attached or its view exists. The catch swallows that, so only visible is
		// recorded and onResume registers the provider later.
		try {
			if (isVisibleToUser) {
				requireActivity().removeMenuProvider(menuProvider);
				requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
			}
			else {
				requireActivity().removeMenuProvider(menuProvider);
			}
		}
		catch (Exception e){}

	}

	public void showResults() {
		// Nothing is launched when Connection.isOnline reports false.
		if (!Connection.isOnline(mContext, true)) {
			return;
		}

		Intent intent = new Intent(getActivity(), ScreenerWarrantResultActivity.class);					
		Bundle bundle = new Bundle();

		EditText premiumMinTxt = (EditText) view.findViewById(R.id.editTextPremiumMin);
		EditText premiumMaxTxt = (EditText) view.findViewById(R.id.editTextPremiumMax);
		EditText premiumPercentMinTxt = (EditText) view.findViewById(R.id.editTextPremiumPercentMin);
		EditText premiumPercentMaxTxt = (EditText) view.findViewById(R.id.editTextPremiumPercentMax);
		EditText gearingMinTxt = (EditText) view.findViewById(R.id.editTextGearingMin);
		EditText gearingMaxTxt = (EditText) view.findViewById(R.id.editTextGearingMax);
		EditText maturityMinTxt = (EditText) view.findViewById(R.id.editTextMaturityMin);
		EditText maturityMaxTxt = (EditText) view.findViewById(R.id.editTextMaturityMax);
		EditText priceMinTxt = (EditText) view.findViewById(R.id.editTextPriceMin);
		EditText priceMaxTxt = (EditText) view.findViewById(R.id.editTextPriceMax);
		AppCompatSpinner spinnerSortBy = (AppCompatSpinner) view.findViewById(R.id.spinnerSortBy);
		AppCompatSpinner spinnerSortOrder = (AppCompatSpinner) view.findViewById(R.id.spinnerSortOrder);
		AppCompatSpinner spinnerWarrantType = (AppCompatSpinner) view.findViewById(R.id.spinnerWarrantType);
		
		// Text fields are sent as typed, so an empty field arrives as the empty string; no parsing
		// or range check happens here.
		bundle.putString("Sort_By", spinnerSortBy.getSelectedItem().toString());
		bundle.putString("Sort_Order", spinnerSortOrder.getSelectedItem().toString());
		bundle.putString("Type", warrantType(spinnerWarrantType.getSelectedItemPosition()));
		bundle.putString("Price_min", priceMinTxt.getText().toString());
		bundle.putString("Price_max", priceMaxTxt.getText().toString());
		bundle.putString("Maturity_min", maturityMinTxt.getText().toString());
		bundle.putString("Maturity_max", maturityMaxTxt.getText().toString());
		bundle.putString("Gearing_min", gearingMinTxt.getText().toString());
		bundle.putString("Gearing_max", gearingMaxTxt.getText().toString());
		bundle.putString("Premium_min", premiumMinTxt.getText().toString());
		bundle.putString("Premium_max", premiumMaxTxt.getText().toString());
		bundle.putString("Premium_percent_min", premiumPercentMinTxt.getText().toString());
		bundle.putString("Premium_percent_max", premiumPercentMaxTxt.getText().toString());
		bundle.putBoolean("shariah_compliant", mCheckBoxShariahCompliantBox.isChecked());

		intent.putExtras(bundle);
		startActivity(intent);
	}
}
