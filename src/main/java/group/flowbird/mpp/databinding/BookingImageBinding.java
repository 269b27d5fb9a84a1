/*
 * Gives typed access to the booking_image layout, whose root is a CardView holding a photo image
 * view, a plain View named photoBlur and two MTextView fields for name and address. inflate
 * produces the tree and bind resolves the four children by id. bind throws a NullPointerException
 * at the first missing child, before the private constructor runs.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Declared as plain View, so any view class under photo_blur passes the lookup's cast.
   */
  @NonNull
  public final View photoBlur;

  @NonNull
  public final MTextView tvAddress;

  @NonNull
  public final MTextView tvName;

  private BookingImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPhoto,
      @NonNull View photoBlur, @NonNull MTextView tvAddress, @NonNull MTextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.photoBlur = photoBlur;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView itself, which bind casts; attaching
    // happens by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingImageBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.photo_blur;
      View photoBlur = ViewBindings.findChildViewById(rootView, id);
      if (photoBlur == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The CardView cast runs only after all four lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new BookingImageBinding((CardView) rootView, ivPhoto, photoBlur, tvAddress, tvName);
    }
    // With iv_photo and tv_name both absent, id stops at iv_photo, the first in check order, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
