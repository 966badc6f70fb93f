/*
 * Binds the activity_web layout, a FrameLayout root holding seven views found by id, to typed,
 * final fields. Both inflate overloads build the layout and end in bind. bind can also take an
 * existing tree, and it throws unless every id is found.
 */
package com.example.eclatdephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eclatdephoto.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Button retryButton;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final WebView web;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull TextView errorMessage,
      @NonNull LinearLayout errorView, @NonNull LinearProgressIndicator progress,
      @NonNull SwipeRefreshLayout refresh, @NonNull Button retryButton,
      @NonNull FrameLayout root, @NonNull Button settingsButton, @NonNull WebView web) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorView = errorView;
    this.progress = progress;
    this.refresh = refresh;
    this.retryButton = retryButton;
    this.root = root;
    this.settingsButton = settingsButton;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new FrameLayout, not parent, which bind then
    // casts; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the remaining lookups and leaves id on the view that failed, which the
    // code after the block turns into a resource name.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the first five
      // lookups have passed and before settingsButton and web are checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null; rootView fills both the private rootView
      // field and the public root field.
      return new ActivityWebBinding((FrameLayout) rootView, errorMessage, errorView, progress,
          refresh, retryButton, root, settingsButton, web);
    }
    // Example: without the WebView, the first six lookups pass, id is R.id.web, and the message
    // ends with its name in package:id/web form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
