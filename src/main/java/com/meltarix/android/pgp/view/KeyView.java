/*
 * Custom view that fills a key-ring row layout from a PGP key in one of four display modes. Each
 * constructor inflates the layout and caches the child views through init. The three public
 * updateKeyRingInfo overloads turn a cursor, a key-info wrapper or a key ring into a key plus a
 * name and an address. They then hand these to one private update method, which sets text and
 * visibility per mode. Each toggled child has its visibility set on every call, so a recycled view
 * keeps nothing visible from an earlier mode.
 */
package com.meltarix.android.pgp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.openpgp.PGPMetaKeyWrapper;
import com.meltarix.android.pgp.utils.PgpFormattingUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;

public class KeyView extends FrameLayout {

	/**
	 * Modes are compared with ==, and any value other than these four takes the same branches as
	 * MODE_FULL: name and email shown, dates shown, list icons hidden.
	 */
	public static final int MODE_FULL = 0;
	public static final int MODE_KEY_INFO = 1;
	public static final int MODE_SHORT = 2;
	public static final int MODE_FULL_LIST = 3;
	private TextView capabilities;
	private TextView createdAt;
	private View createdAtCaption;
	private TextView email;
	private TextView expired;
	private TextView expiresAt;
	private View expiresAtCaption;
	private TextView fingerprint;
	private ImageView infoIcon;
	private TextView name;
	@SuppressLint("SimpleDateFormat")
	private final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
	private TextView revoked;
	private View shareKeyIcon;

	public KeyView(Context context) {
		super(context);
		init(context);
	}

	public KeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KeyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public KeyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		// Attaching to this FrameLayout puts the row's children under this view, which is why the
		// findViewById calls that follow can locate them.
		LayoutInflater.from(context).inflate(R.layout.key_ring_view, this, true);
		infoIcon = findViewById(R.id.keyring_item_icon);
		name = findViewById(R.id.keyring_item_name);
		email = findViewById(R.id.keyring_item_email);
		fingerprint = findViewById(R.id.keyring_item_fingerprint);
		createdAt = findViewById(R.id.keyring_item_created_at);
		expiresAt = findViewById(R.id.keyring_item_expires_at);
		revoked = findViewById(R.id.keyring_item_revoked);
		expired = findViewById(R.id.keyring_item_expired);
		capabilities = findViewById(R.id.keyring_item_capabilities);

		expiresAtCaption = findViewById(R.id.keyring_item_expires_at_caption);
		createdAtCaption = findViewById(R.id.keyring_item_created_at_caption);
		shareKeyIcon = findViewById(R.id.keyring_item_share);
	}

	private void update(PGPMetaKeyWrapper key, String name, String address,
						@KeyViewMode int mode) {

		if (mode == MODE_KEY_INFO) {
			capabilities.setVisibility(View.VISIBLE);

			StringBuilder builder = new StringBuilder();
			// Builds the capability text as e for encryption and s for signing, giving es for both
			// and an empty string for neither.
			if (key.isEncryptionKey()) {
				builder.append("e");
			}
			if (key.isSigningKey()) {
				builder.append("s");
			}

			capabilities.setText(builder);
			this.name.setVisibility(View.GONE);
			email.setVisibility(View.GONE);
		} else {
			capabilities.setVisibility(View.GONE);
			email.setVisibility(View.VISIBLE);
			// A null or empty name hides its row instead of leaving a blank line.
			if (TextUtils.isEmpty(name)) {
				this.name.setVisibility(View.GONE);
			} else {
				this.name.setVisibility(View.VISIBLE);
				this.name.setText(name);
			}
			email.setText(address);

		}

		// Short mode hides both dates and their captions; the other modes show them again.
		if (mode == MODE_SHORT) {
			expiresAt.setVisibility(View.GONE);
			createdAt.setVisibility(View.GONE);
			createdAtCaption.setVisibility(View.GONE);
			expiresAtCaption.setVisibility(View.GONE);
		} else {
			expiresAt.setVisibility(View.VISIBLE);
			createdAt.setVisibility(View.VISIBLE);
			createdAtCaption.setVisibility(View.VISIBLE);
			expiresAtCaption.setVisibility(View.VISIBLE);
			// An expiry of 0 shows the never-expires string instead of a formatted date.
			createdAt.setText(format.format(key.getCreationDate()));
			expiresAt.setText(
					key.getExpiresAt() != 0 ? format.format(key.getExpiresAt())
							: getResources().getString(R.string.pgp_key_view_expiry_never));
		}

		if (mode == MODE_FULL_LIST) {
			infoIcon.setVisibility(View.VISIBLE);
			// In full-list mode, only keys of type private show the share icon.
			if ("private".equals(key.getType())) {
				shareKeyIcon.setVisibility(VISIBLE);
			}else{
				shareKeyIcon.setVisibility(GONE);
			}
		} else {
			infoIcon.setVisibility(View.GONE);
			shareKeyIcon.setVisibility(GONE);
		}

		revoked.setVisibility(key.isRevoked() ? View.VISIBLE : View.GONE);
		expired.setVisibility(key.isExpired() ? View.VISIBLE : View.GONE);

		// The fingerprint is always shown, in four-character groups split over two lines.
		fingerprint.setText(PgpFormattingUtil.formatHex(key.getFingerprintEncoded(), true));
	}

	public void updateKeyRingInfo(Cursor cursor, int mode) {
		PGPKeyInfoWrapper key = new PGPKeyInfoWrapper(cursor);
		// Wraps the cursor in a PGPKeyInfoWrapper and takes the name and email from that wrapper.
		update(key, key.getName(), key.getEmail(), mode);
	}

	public void updateKeyRingInfo(PGPKeyInfoWrapper key, int mode) {
		update(key, key.getName(), key.getEmail(), mode);
	}

	public void updateKeyRingInfo(PGPKeyRingWrapper keyring, int mode) {
		// Only the first user id is shown, split by parseUserId into name and address. A ring
		// without user ids passes blanks, which hides the name row and leaves the email empty.
		if (!keyring.getUserIds().isEmpty()) {
			Pair<String, String> userId = PgpFormattingUtil.parseUserId(
					keyring.getUserIds().get(0));
			update(keyring.getMasterKey(), userId.first, userId.second, mode);
		} else {
			update(keyring.getMasterKey(), "", "", mode);
		}
	}

	/**
	 * Declares no allowed values, so it only marks the mode parameter of update and restricts
	 * nothing at compile time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface KeyViewMode { }

}
