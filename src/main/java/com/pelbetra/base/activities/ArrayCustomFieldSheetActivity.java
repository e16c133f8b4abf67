/*
 * Lets the user pick one or several values for a custom field whose options arrive as one
 * comma-separated string, and returns the picks to the caller. onCreateSheet reads the initial
 * selections, the field and an enabled flag from the intent, then builds one radio button or
 * checkbox per option, placed in the container that matches the field's single-select setting.
 * Every check change rewrites the selections list and revalidates it, and Done returns the list as
 * an activity result.
 */
package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ArrayCustomFieldSheetActivity extends CustomFieldSheetActivity
  implements RadioGroup.OnCheckedChangeListener, CheckBox.OnCheckedChangeListener
{
  private static final String TAG = "ArrayCustomFieldSheetActivity";
  private static final int PEEK_HEIGHT = 1000;
  public static final String EXTRA_SELECTIONS = TAG + ".selections";
  public static final String EXTRA_CUSTOM_FIELD = TAG + ".custom_field";
  public static final String EXTRA_ENABLED = TAG + ".enabled";

  /**
   * Trimmed option strings currently chosen; getValue and onDone both read it.
   */
  private ArrayList<String> selections;

  @BindView(R.id.activity_array_custom_field_radio_group) RadioGroup radioGroup;
  @BindView(R.id.activity_array_custom_field_multi_group) LinearLayout multiGroup;
  @BindView(R.id.view_custom_field_sheet_footer_done) Button doneButton;

  @Override
  public boolean getDraggable() {
    return true;
  }

  @Override
  public int getPeekHeight() {
    return AndroidUtils.dpToPx(PEEK_HEIGHT);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_array_custom_field_sheet;
  }

  @Override
  public int getFooterLayout() {
    return R.layout.view_custom_field_sheet_footer;
  }

  @Override
  public void onCreateSheet(Bundle savedInstanceState) {
    super.onCreateSheet(savedInstanceState);
    ButterKnife.bind(this);
    bindViews();
    // The intent's list is copied before any edits are made to it; the intent must carry
    // EXTRA_SELECTIONS, since copying a null list throws.
    selections = new ArrayList<>(getIntentSelections());
    radioGroup.setOnCheckedChangeListener(this);
    radioGroup.setEnabled(getIntentEnabled());
    multiGroup.setEnabled(getIntentEnabled());
    // Options are built only after selections exists, because each new button is pre-checked from
    // that list.
    setCustomField(getIntentCustomField());
    if(!getIntentEnabled())doneButton.setEnabled(false);
  }

  @Override
  public void setCustomField(CustomField customField) {
    super.setCustomField(customField);
    // Splitting keeps surrounding spaces, so "Red, Blue" yields "Red" and " Blue"; labels show the
    // raw text while tags and selections use the trimmed "Blue".
    String[] options = customField.getFieldOptions().split(",");
    for (String option : options) {
      if(customField.getIsSingleSelect()){
        addSingleSelectOption(option);
      }else{
        addMultiSelectOption(option);
      }
    }
    // Only the container matching the selection mode stays visible; the other is left empty and
    // hidden.
    if(customField.getIsSingleSelect()){
      multiGroup.setVisibility(View.GONE);
    }else{
      radioGroup.setVisibility(View.GONE);
    }
  }

  @Override
  public Object getValue() {
    String returningSelections[] = new String[selections.size()];
    return selections.toArray(returningSelections);
  }

  @Override
  public void onValidChanged(boolean valid) {
    doneButton.setEnabled(valid);
  }

  @OnClick(R.id.view_custom_field_sheet_footer_done) public void onDone() {
    Intent intent = new Intent();
    intent.putStringArrayListExtra("ArrayCustomFieldView.selections", selections);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int i) {
    // The group reports the new checked id; when the check is cleared that id is -1, no button is
    // found, and the previous selection is kept but still revalidated.
    View radioButton = radioGroup.findViewById(i);
    if(radioButton !=null){
      // Single-select keeps at most one entry, so the list is cleared before the chosen tag is
      // added.
      selections.clear();
      selections.add(radioButton.getTag().toString());
    }
    validate(getValue());
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    String option = compoundButton.getTag().toString();
    if(b){ selections.add(option); }
    else{ selections.remove(option); }
    validate(getValue());
  }

  private List<String> getIntentSelections() {
    return getIntent().getStringArrayListExtra(EXTRA_SELECTIONS);
  }

  private CustomField getIntentCustomField() {
    return (CustomField) getIntent().getSerializableExtra(EXTRA_CUSTOM_FIELD);
  }

  private boolean getIntentEnabled() {
    // Defaults to true, so a caller that omits the flag gets an editable sheet.
    return getIntent().getBooleanExtra(EXTRA_ENABLED, true);
  }

  private void addSingleSelectOption(String option){
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    RadioButton radioButton = new RadioButton(this);
    radioButton.setLayoutParams(layoutParams);
    radioButton.setText(option);
    radioButton.setTag(option.trim());
    radioButton.setChecked(selections.contains(option.trim()));
    // The id is the hash of the untrimmed option; onCheckedChanged uses it to find the button
    // again.
    radioButton.setId(option.hashCode());
    radioButton.setEnabled(getIntentEnabled());
    radioGroup.addView(radioButton);
  }

  private void addMultiSelectOption(String option){
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    CheckBox checkBox = new CheckBox(this);
    checkBox.setLayoutParams(layoutParams);
    checkBox.setText(option);
    checkBox.setTag(option.trim());
    // The initial check is set before the listener is attached, so pre-checked boxes do not add
    // their option to selections a second time.
    checkBox.setChecked(selections.contains(option.trim()));
    checkBox.setId(option.hashCode());
    checkBox.setOnCheckedChangeListener(this);
    checkBox.setEnabled(getIntentEnabled());
    multiGroup.addView(checkBox);
  }
}
