/*
 * Lets a logged-in user report an item. The item's className and report_id come from the intent
 * extras. The form is shown only when UserModel.isLogin is true; otherwise a please-login panel is
 * shown instead. Submitting sends the report type, the trimmed description and those ids through
 * RestReport. Success shows a toast and closes the screen, while an error shows the code and any
 * server message and re-enables the button.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.ReportModel;
import net.dalvavio.klse.rest.RestReport;
import net.dalvavio.klse.rest.UserModel;

public class CommentReportActivity extends SherlockTrackedActivity {

    Context mContext;
    EditText textDescription;
    Button buttonSubmit;
    /**
     * Passed unchanged to RestReport.post together with className to identify what is being
     * reported.
     */
    String report_id;
    String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Base_AppCompat_Light_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setSubtitle("Report");

        mContext = this;

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras; both values are read with no fallback.
        className = extras.getString("className");
        this.report_id = extras.getString("report_id");

        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        textDescription = (EditText) findViewById(R.id.editDescription);

        if (UserModel.isLogin(mContext)) {
            findViewById(R.id.report_form).setVisibility(View.VISIBLE);
            findViewById(R.id.report_pleaselogin).setVisibility(View.GONE);

            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioGroup radgroup = (RadioGroup) findViewById(R.id.radioReportGroup);
                    int selected = radgroup.getCheckedRadioButtonId();
                    // RadioGroup returns -1 when no button is checked, so the request is refused
                    // until a type is chosen.
                    if (selected == -1) {
                        Toast.makeText(CommentReportActivity.this, "Select report type.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The report type id lives in the checked radio button's tag, as a string that
                    // is then parsed to an int for the request.
                    String tagId = ((RadioButton) findViewById(selected)).getTag().toString();

                    // The button is disabled while the request is in flight to block repeat
                    // submissions; onError turns it back on.
                    buttonSubmit.setEnabled(false);

                    final RestReport restReport = new RestReport(v.getContext());
                    restReport.post(report_id, className, Helper.parseInt(tagId), textDescription.getText().toString().trim(), new RestReport.PostCallback() {
                        public void onCompleted(ReportModel reportModel) {
                            Toast.makeText(CommentReportActivity.this, "Report submitted!", Toast.LENGTH_SHORT).show();
                            CommentReportActivity.this.finish();
                        }

                        @Override
                        public void onError(int error_code) {
                            // errorMessage is read from the same RestReport instance that made the
                            // call, which is why it is held in a final local.
                            if (restReport.errorMessage != null)
                                Toast.makeText(CommentReportActivity.this, "Error " + error_code + ": " + restReport.errorMessage, Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(CommentReportActivity.this,"Error " + error_code,Toast.LENGTH_LONG).show();
                            buttonSubmit.setEnabled(true);
                        }
                    });

                    buttonSubmit.setEnabled(false);
                }
            });
        } else {
            findViewById(R.id.report_form).setVisibility(View.GONE);
            findViewById(R.id.report_pleaselogin).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The home button closes the screen, and the item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go home
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
