/*
 * onCreate chooses the mode from the extras. A non-zero id loads that row through
 * DividendsDBAdapter. Otherwise a new model is filled from the stock extras, the open portfolio's
 * id and today's date. The form shows the model, and the date field opens the shared date picker.
 * Save and Delete write through the adapter, opening and closing it around each call, then set
 * ProfitLossTransactionActivity.restartActivity and finish. model.id == 0 marks a new record
 * throughout; the title, the menu and the save branch all test it.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

import net.dalvavio.klse.database.DividendsDBAdapter;
import net.dalvavio.klse.databinding.TransactionDividendViewBinding;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.TableDividendModel;
import net.dalvavio.klse.rest.ServerStatus;

/**
 * Dividend editor of the transactions screen. With the extra "id" it edits that row of the
 * dividends table (Save, Delete); with "StockCode"/"StockName" it records a new dividend of that
 * stock in the portfolio the transactions screen shows (ProfitLossTransactionActivity.list_id).
 * The transactions screen reloads on resume, so the change shows on return.
 */
public class TransactionDividendActivity extends SherlockTrackedActivity {

    TransactionDividendViewBinding binding;
    /**
     * Replaced by the loaded row when editing; an id of 0 marks a new dividend.
     */
    TableDividendModel model = new TableDividendModel();
    private DividendsDBAdapter dbAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = TransactionDividendViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adHelper = new AdHelper(this);
        dbAdapter = new DividendsDBAdapter(this);

        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing id both give 0, which takes the new-dividend path.
        long id = extras == null ? 0 : extras.getLong("id", 0);

        if (id != 0) {
            dbAdapter.open();
            model = dbAdapter.find(id);
            dbAdapter.close();
        } else {
            model.id = 0;
            model.code = extras == null ? "" : extras.getString("StockCode", "");
            model.name = extras == null ? "" : extras.getString("StockName", "");
            // Static field of the transactions screen, read once at creation.
            model.list_id = ProfitLossTransactionActivity.list_id;
            // Today by default, shown in the date field below.
            model.date_paid = new Date();
        }

        binding.textViewName.setText(model.name);

        // Amount and remark are filled only for an existing row; a new dividend starts with an
        // empty amount, which save rejects until one is typed.
        if (model.id != 0) {
            binding.editTextAmount.setText(String.valueOf(model.amount));
            binding.editTextRemark.setText(model.remark);
        }
        // A row with no stored date leaves the field empty.
        if (model.date_paid != null) {
            binding.editTextDate.setText(Helper.DateToString(model.date_paid));
        }

        // Not focusable, so a tap opens the picker instead of the keyboard.
        binding.editTextDate.setFocusable(false);
        binding.editTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the date in the field; when StringToDate returns null, it
                // falls back to today.
                Date date = Helper.StringToDate(binding.editTextDate.getText().toString());
                if (date == null) {
                    date = new Date();
                }
                DialogFragment newFragment = ProfitLossAddActivity.DatePickerFragment.newInstance(date, datePickerListener);
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        // A picker that the fragment manager restored after recreation gets this instance's
        // listener, so the chosen date reaches the current binding.
        ProfitLossAddActivity.DatePickerFragment picker = (ProfitLossAddActivity.DatePickerFragment) getSupportFragmentManager().findFragmentByTag("datePicker");
        if (picker != null) picker.setOnDateSetListener(datePickerListener);

        binding.buttonClearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editTextDate.setText("");
            }
        });
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Calendar.getInstance keeps the current time of day; only the year, the month
            // (0-based, as the picker passes it) and the day are replaced.
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            binding.editTextDate.setText(Helper.DateToString(c.getTime()));
        }
    };

    @Override
    public void onResume() {
        // Set on each resume from model.id: "New Dividend" for id 0, otherwise "Dividend".
        setTitle(model.id == 0 ? "New Dividend" : "Dividend");
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same ids as the buy/sell editor: 0 delete (existing rows only), 1 save.
        if (model.id != 0) {
            MenuItem mi = menu.add(0, 0, 0, "Delete");
            mi.setIcon(R.drawable.ic_trash);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        MenuItem mi = menu.add(0, 1, 1, "Save");
        mi.setIcon(R.drawable.ic_check);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 0 and 1 are the item ids added in onCreateOptionsMenu; home is the toolbar's up arrow.
        switch (item.getItemId()) {
            case 0:
                delete();
                return true;
            case 1:
                save();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void save() {
        String amount = binding.editTextAmount.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as missing.
        if (amount.equals("")) {
            Toast.makeText(getApplicationContext(), "Amount is missing", Toast.LENGTH_SHORT).show();
            return;
        }
        String remark = binding.editTextRemark.getText().toString();
        // The remark is capped at 255 characters; a 300-character remark keeps its first 255.
        if (remark.length() > 255) {
            remark = remark.substring(0, 255);
        }

        model.amount = Helper.parseDouble(amount);
        // The date is read back from the field, so a date that was cleared or picked is what gets
        // stored.
        model.date_paid = Helper.StringToDate(binding.editTextDate.getText().toString());
        model.remark = remark;

        dbAdapter.open();
        if (model.id == 0) {
            // New rows get server_id 0 and PENDING_CREATE; existing rows keep the server fields
            // they were loaded with.
            model.server_id = 0;
            model.server_status = ServerStatus.PENDING_CREATE;
            dbAdapter.addProfile(model);
        } else {
            dbAdapter.update(model);
        }
        dbAdapter.close();

        // The flag is set before finish, so it is already true when the transactions screen
        // resumes.
        ProfitLossTransactionActivity.restartActivity = true;
        Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void delete() {
        // Back and outside taps don't dismiss the dialog; the user must choose Yes or Cancel.
        new AlertDialog.Builder(this)
                .setMessage("Remove this?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dbAdapter.open();
                        // Reached only for saved rows, because the Delete item is added only when
                        // model.id is non-zero.
                        dbAdapter.delete(model.id);
                        dbAdapter.close();

                        ProfitLossTransactionActivity.restartActivity = true;
                        Toast.makeText(getApplicationContext(), "Removed", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
}
