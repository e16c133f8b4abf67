/*
 * Shows one profile custom field as a title and a linked value, formatted by the field's type.
 * setCustomField fills the views and then links the body, whose web links open through UrlUtils
 * via the two url callbacks. An icon marks fields whose visibility is USER, and tapping it shows a
 * toast.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.models.CustomField;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.CustomFieldUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProfileCustomFieldView extends RelativeLayout implements LinkedTextView.OnWebUrlsListener {

  @BindView(R.id.view_profile_custom_field_title)
  TextView titleTextView;
  @BindView(R.id.view_profile_custom_field_body)
  LinkedTextView bodyTextView;
  @BindView(R.id.view_profile_custom_field_visible)
  ImageView visibleView;

  public ProfileCustomFieldView(Context context) {
    this(context, null);
  }

  public ProfileCustomFieldView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProfileCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ProfileCustomFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    LayoutInflater.from(getContext()).inflate(R.layout.view_profile_custom_field, this);
    ButterKnife.bind(this);
  }

  public void setCustomField(CustomField customField, String value) {
    // Fields of unknown type are skipped entirely, which leaves any text from an earlier call in
    // place.
    if (customField.getFieldTypeEnum() == null) {
      return;
    }

    titleTextView.setText(customField.getName());
    visibleView.setVisibility(customField.getVisibilityEnum() == CustomField.Visibility.USER ? VISIBLE : GONE);

    switch (customField.getFieldTypeEnum()) {
      case STRING:
      case TEXT:
      case NUMBER:
        bodyTextView.setText(value);
        break;
      case BOOLEAN:
        // Booleans show a localized true or false string chosen by TextUtils.parseBoolean.
        bodyTextView.setText(TextUtils.parseBoolean(value) ? R.string.view_profile_custom_field_true : R.string.view_profile_custom_field_false);
        break;
      case ARRAY:
        // Arrays are parsed into items and joined with a comma and a space, so three items read
        // "a, b, c"; a null value leaves the body unchanged.
        if (value != null) {
          List<String> fields = CustomFieldUtils.parseArrayField(value);
          bodyTextView.setText(StringUtils.join(fields, ", "));
        }
        break;
      default:
        break;
    }

    //Prevent automatic coloring of the plain links
    bodyTextView.setMentionLinkColor(Color.BLACK);
    bodyTextView.setHashtagLinkColor(Color.BLACK);
    bodyTextView.setWebUrlsLinkColor(ContextCompat.getColor(getContext(), R.color.link));
    bodyTextView.setOnUrlListener(this);

    bodyTextView.setContentDescription(customField.getStoreKey());
    // link runs last, after the colors and URL listener are set.
    bodyTextView.link();
  }

  @OnClick(R.id.view_profile_custom_field_visible)
  public void onVisibleClick() {
    Toast.makeText(getContext(), R.string.custom_fields_hidden, Toast.LENGTH_SHORT).show();
  }

  @Override public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
    // Both callbacks open the URL the same way; this one takes the URL from the tapped span.
    UrlUtils.openUrl(getContext(), span.getUrl());
  }

  @Override public void url(String url) {
    UrlUtils.openUrl(getContext(), url);
  }
}
