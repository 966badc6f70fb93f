/*
 * Binds the activity_main layout to typed, final view fields. Both inflate overloads build the
 * layout and end in bind, which can also be called on an existing view tree. bind looks up each
 * required view by id and calls the private constructor only if all are found; otherwise it
 * throws. Callers then reach views through the public fields and the top of the tree through
 * getRoot.
 */
package com.example.eclatdephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eclatdephoto.FaceGuideOverlayView;
import com.example.eclatdephoto.R;
import com.example.eclatdephoto.YawDialView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the view tree, returned by getRoot; bind stores the same object in main as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView angleTitle;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final YawDialView dial;

  @NonNull
  public final View flash;

  @NonNull
  public final FaceGuideOverlayView guide;

  @NonNull
  public final TextView instruction;

  /**
   * bind fills this with rootView itself rather than by an id lookup, so main and getRoot() are
   * one object.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ImageButton shutter;

  @NonNull
  public final TextView stepLabel;

  @NonNull
  public final LinearLayout topPanel;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView angleTitle,
      @NonNull FrameLayout bottomPanel, @NonNull YawDialView dial, @NonNull View flash,
      @NonNull FaceGuideOverlayView guide, @NonNull TextView instruction,
      @NonNull FrameLayout main, @NonNull PreviewView preview, @NonNull ImageButton shutter,
      @NonNull TextView stepLabel, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.angleTitle = angleTitle;
    this.bottomPanel = bottomPanel;
    this.dial = dial;
    this.flash = flash;
    this.guide = guide;
    this.instruction = instruction;
    this.main = main;
    this.preview = preview;
    this.shutter = shutter;
    this.stepLabel = stepLabel;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new layout rather than parent, which is
    // what bind needs; parent still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Needs a non-null parent when true, since otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still set to the
    // failing id; lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.angleTitle;
      TextView angleTitle = ViewBindings.findChildViewById(rootView, id);
      if (angleTitle == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.dial;
      YawDialView dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.flash;
      View flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.guide;
      FaceGuideOverlayView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after the six lookups above have passed.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.shutter;
      ImageButton shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      TextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, angleTitle, bottomPanel, dial, flash,
          guide, instruction, main, preview, shutter, stepLabel, topPanel);
    }
    // Example: a layout without the shutter view passes the seven lookups from angleTitle to
    // preview, then breaks with id set to R.id.shutter, and the message ends with its name in
    // package:id/shutter form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
