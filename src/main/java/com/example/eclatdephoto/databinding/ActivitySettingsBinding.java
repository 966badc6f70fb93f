/*
 * Binds the activity_settings layout, whose top view is a ScrollView, to eleven typed, final view
 * fields. inflate builds the layout and hands it to bind, and bind may also be called on an
 * existing tree. bind checks the ids one by one in a fixed order and constructs the instance only
 * once every view is found, so a partly filled binding never exists. If the layout is missing any
 * of these ids, bind throws.
 */
package com.example.eclatdephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eclatdephoto.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot and reached by no public field; bind sets it from the view passed in, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView currentLabel;

  /**
   * bind only checks that this id and internalRadio's id each exist under rootView; it does not
   * check that either button sits inside serverGroup.
   */
  @NonNull
  public final MaterialRadioButton externalRadio;

  @NonNull
  public final LinearLayout externalSection;

  @NonNull
  public final TextInputEditText externalUrlInput;

  @NonNull
  public final TextInputLayout externalUrlLayout;

  @NonNull
  public final MaterialRadioButton internalRadio;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RadioGroup serverGroup;

  @NonNull
  public final Button unlockButton;

  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull TextView currentLabel, @NonNull MaterialRadioButton externalRadio,
      @NonNull LinearLayout externalSection, @NonNull TextInputEditText externalUrlInput,
      @NonNull TextInputLayout externalUrlLayout, @NonNull MaterialRadioButton internalRadio,
      @NonNull Button resetButton, @NonNull Button saveButton, @NonNull RadioGroup serverGroup,
      @NonNull Button unlockButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.currentLabel = currentLabel;
    this.externalRadio = externalRadio;
    this.externalSection = externalSection;
    this.externalUrlInput = externalUrlInput;
    this.externalUrlLayout = externalUrlLayout;
    this.internalRadio = internalRadio;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.serverGroup = serverGroup;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is built without layout params from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new ScrollView rather than parent; this matters
    // because bind casts its argument to ScrollView, which parent need not be.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check leaves the block with id naming the view that was not found; later
    // lookups are skipped, so a layout missing several ids reports only the earliest in this
    // order.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.currentLabel;
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.externalRadio;
      MaterialRadioButton externalRadio = ViewBindings.findChildViewById(rootView, id);
      if (externalRadio == null) {
        break missingId;
      }

      id = R.id.externalSection;
      LinearLayout externalSection = ViewBindings.findChildViewById(rootView, id);
      if (externalSection == null) {
        break missingId;
      }

      id = R.id.externalUrlInput;
      TextInputEditText externalUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (externalUrlInput == null) {
        break missingId;
      }

      id = R.id.externalUrlLayout;
      TextInputLayout externalUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (externalUrlLayout == null) {
        break missingId;
      }

      id = R.id.internalRadio;
      MaterialRadioButton internalRadio = ViewBindings.findChildViewById(rootView, id);
      if (internalRadio == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.serverGroup;
      RadioGroup serverGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverGroup == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      Button unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven lookups succeed, so a root of another type
      // fails with ClassCastException rather than with the missing-view message.
      return new ActivitySettingsBinding((ScrollView) rootView, cancelButton, currentLabel,
          externalRadio, externalSection, externalUrlInput, externalUrlLayout, internalRadio,
          resetButton, saveButton, serverGroup, unlockButton);
    }
    // Example: if unlockButton is missing, the ten lookups before it pass, id holds
    // R.id.unlockButton, and the thrown message names that id in package:id/unlockButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
