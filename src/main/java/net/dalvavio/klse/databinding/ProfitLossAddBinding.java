/*
 * Binds the profit_loss_add layout, a RelativeLayout holding six EditTexts, three
 * TextInputLayouts, five buttons, a checkbox, several labels and containers, and an included
 * toolbar. The inflate overloads create the view tree and pass it to bind, which resolves
 * twenty-three child ids in a fixed order and builds the binding only when every one is found. The
 * toolbar is found as a view and then wrapped in its own ToolbarBinding, which is what the
 * layoutToolbar field holds. A missing id stops binding with an exception naming that id.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.dalvavio.klse.R;

public final class ProfitLossAddBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the narrower type; bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText EditTextFees;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonCalculate;

  @NonNull
  public final Button buttonClearDateBuy;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editTextDateBuy;

  @NonNull
  public final EditText editTextPrice;

  @NonNull
  public final EditText editTextRemark;

  @NonNull
  public final EditText editTextUnit;

  @NonNull
  public final EditText editTextUnitSold;

  @NonNull
  public final TextView labelTip;

  @NonNull
  public final TextInputLayout layoutDate;

  @NonNull
  public final TextInputLayout layoutFees;

  /**
   * Holds the ToolbarBinding built from the view found under R.id.layout_toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final CheckBox optionSellAverage;

  @NonNull
  public final LinearLayout placeHolderUnitSold;

  @NonNull
  public final TextInputLayout priceTextInputLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView type;

  /**
   * Only bind calls this, after every view has been found, so none of the stored references is
   * null.
   */
  private ProfitLossAddBinding(@NonNull RelativeLayout rootView, @NonNull EditText EditTextFees,
      @NonNull LinearLayout adViewPanel, @NonNull Button buttonAdd, @NonNull Button buttonCalculate,
      @NonNull Button buttonClearDateBuy, @NonNull Button buttonDelete, @NonNull Button buttonSave,
      @NonNull EditText editTextDateBuy, @NonNull EditText editTextPrice,
      @NonNull EditText editTextRemark, @NonNull EditText editTextUnit,
      @NonNull EditText editTextUnitSold, @NonNull TextView labelTip,
      @NonNull TextInputLayout layoutDate, @NonNull TextInputLayout layoutFees,
      @NonNull ToolbarBinding layoutToolbar, @NonNull RelativeLayout line,
      @NonNull CheckBox optionSellAverage, @NonNull LinearLayout placeHolderUnitSold,
      @NonNull TextInputLayout priceTextInputLayout, @NonNull TextView textView1,
      @NonNull TextView textViewName, @NonNull TextView type) {
    this.rootView = rootView;
    this.EditTextFees = EditTextFees;
    this.adViewPanel = adViewPanel;
    this.buttonAdd = buttonAdd;
    this.buttonCalculate = buttonCalculate;
    this.buttonClearDateBuy = buttonClearDateBuy;
    this.buttonDelete = buttonDelete;
    this.buttonSave = buttonSave;
    this.editTextDateBuy = editTextDateBuy;
    this.editTextPrice = editTextPrice;
    this.editTextRemark = editTextRemark;
    this.editTextUnit = editTextUnit;
    this.editTextUnitSold = editTextUnitSold;
    this.labelTip = labelTip;
    this.layoutDate = layoutDate;
    this.layoutFees = layoutFees;
    this.layoutToolbar = layoutToolbar;
    this.line = line;
    this.optionSellAverage = optionSellAverage;
    this.placeHolderUnitSold = placeHolderUnitSold;
    this.priceTextInputLayout = priceTextInputLayout;
    this.textView1 = textView1;
    this.textViewName = textViewName;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ProfitLossAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitLossAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent's layout params apply to the root; the later
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profit_loss_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitLossAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed, each first storing its id in id; a null result breaks out
    // of this labeled block past the return, so id always names the first missing view and the
    // rest are never searched.
    missingId: {
      id = R.id.EditTextFees;
      EditText EditTextFees = ViewBindings.findChildViewById(rootView, id);
      if (EditTextFees == null) {
        break missingId;
      }

      // Snake_case layout ids such as ad_view_panel map to camelCase fields such as adViewPanel,
      // while ids already in camelCase like editTextPrice map unchanged.
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_calculate;
      Button buttonCalculate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculate == null) {
        break missingId;
      }

      id = R.id.button_clear_date_buy;
      Button buttonClearDateBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearDateBuy == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextDateBuy;
      EditText editTextDateBuy = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateBuy == null) {
        break missingId;
      }

      id = R.id.editTextPrice;
      EditText editTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextPrice == null) {
        break missingId;
      }

      id = R.id.editTextRemark;
      EditText editTextRemark = ViewBindings.findChildViewById(rootView, id);
      if (editTextRemark == null) {
        break missingId;
      }

      id = R.id.editTextUnit;
      EditText editTextUnit = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnit == null) {
        break missingId;
      }

      id = R.id.editTextUnitSold;
      EditText editTextUnitSold = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnitSold == null) {
        break missingId;
      }

      id = R.id.label_tip;
      TextView labelTip = ViewBindings.findChildViewById(rootView, id);
      if (labelTip == null) {
        break missingId;
      }

      id = R.id.layout_date;
      TextInputLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_fees;
      TextInputLayout layoutFees = ViewBindings.findChildViewById(rootView, id);
      if (layoutFees == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // The included toolbar is looked up as a plain View, so only its presence is checked on the
      // missingId path; ToolbarBinding.bind then wraps it, and an exception thrown by that call is
      // not caught here but leaves bind directly.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.line;
      RelativeLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.option_sell_average;
      CheckBox optionSellAverage = ViewBindings.findChildViewById(rootView, id);
      if (optionSellAverage == null) {
        break missingId;
      }

      id = R.id.place_holder_unit_sold;
      LinearLayout placeHolderUnitSold = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderUnitSold == null) {
        break missingId;
      }

      id = R.id.priceTextInputLayout;
      TextInputLayout priceTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTextInputLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the toolbar is passed as the wrapper
      // binding_layoutToolbar, and the root cast needs the layout's root to be a RelativeLayout.
      return new ProfitLossAddBinding((RelativeLayout) rootView, EditTextFees, adViewPanel,
          buttonAdd, buttonCalculate, buttonClearDateBuy, buttonDelete, buttonSave, editTextDateBuy,
          editTextPrice, editTextRemark, editTextUnit, editTextUnitSold, labelTip, layoutDate,
          layoutFees, binding_layoutToolbar, line, optionSellAverage, placeHolderUnitSold,
          priceTextInputLayout, textView1, textViewName, type);
    }
    // If, say, option_sell_average is absent, id still holds R.id.option_sell_average, the lookups
    // after it are never tried, and the message reads Missing required view with ID: followed by a
    // name of the form package:id/option_sell_average.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
