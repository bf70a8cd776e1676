/*
 * Full-screen translucent menu drawn over the sketch. onCreate fills menu_layout with buttons,
 * each tagged with an action code, and with a brush chooser; a click reaches handleAction, which
 * runs the action and returns whether the menu should close. onStart picks the touch handler from
 * the "zoom_method" preference and falls back to single touch when multi-touch is unavailable;
 * onTouchEvent forwards to that handler. The Menu key toggles the dialog, and the brush-size
 * action builds an AlertDialog whose seek bar feeds the three BrushSize listeners.
 */
package com.vellebex.sketch;

import afzkl.development.mColorPicker.b;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vellebex.sketch.brush.BrushSelector;
import com.vellebex.sketch.dialog.ChoiceButton;
import com.vellebex.sketch.touch.TouchUnavailableException;

public final class MenuDialog extends Dialog implements DialogInterface.OnKeyListener {
	
	
	/**
	 * Package-private so the listeners can reach the activity, for example BrushSizeOkListener
	 * through menu.activity.
	 */
	final SketchActivity activity;
	final DrawingCanvas canvas;
	private final float density; //display density
	
	/**
	 * Set in onStart; onTouchEvent relies on it having been created.
	 */
	private TouchHandler touchHandler = null;
	

	/** Creates an instance of the menu.	 */
	public MenuDialog(SketchActivity activity, DrawingCanvas canvas) {
		// The translucent full-screen theme with no title bar lets the menu cover the whole screen
		// while the sketch shows through.
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activity = activity;
		this.canvas = canvas;
		// Used to turn dip sizes into pixels for margins, dividers and seek-bar padding.
		this.density = activity.getResources().getDisplayMetrics().density;
	}
	
	
	/**
	 * handleAction maps the sub value of action 8201 to an entry here by index, so this order must
	 * match the list given to the chooser through setItemResources.
	 */
	private static final int[] brushNameIds = {
		R.string.eraser,
		R.string.sketch,
		R.string.simple,
		R.string.shaded,
		R.string.chrome,
		R.string.fur,
		R.string.longfur,
		R.string.web,
		R.string.squares,
		R.string.ribbon,
		R.string.circles,
		R.string.grid,
		R.string.paint
	};
	
	/**
	 * Builds a borderless white-text button that sends action to handleAction through
	 * MenuItemClickListener, then appends it with a divider.
	 */
	private void addButton(final int action, int textId) {
		final Button button = new Button(getContext(), null);
		button.setText(textId);
		button.setTextColor(Color.WHITE);
		button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 18);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The show-all button (8199) is only as wide as its text; every other button fills the
		// menu width.
		if (action == 8199) {
			layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// Five dip in pixels, truncated: at density 1.5 this gives (int)7.5 = 7.
		final int margin = (int)(5.0f * density); 
		layoutParams.setMargins(margin, margin, margin, margin);
		button.setLayoutParams(layoutParams);
		button.setGravity(Gravity.LEFT);
		// Unlike the margin, this padding is in raw pixels and does not scale with density.
		button.setPadding(10, 10, 50, 10);
		button.setBackgroundDrawable(null);
		button.setOnClickListener(new MenuItemClickListener(this, action));
		addMenuItem(button);
	}
	
	/**
	 * Appends view to menu_layout and then a one-dip white divider, so each item, including the
	 * last, is followed by a line. It needs setContentView to have run first, or the layout lookup
	 * finds nothing.
	 */
	private void addMenuItem(final View view) {
		((ViewGroup) findViewById(R.id.menu_layout)).addView(view);
		
		final View divider = new View(getContext());
		divider.setBackgroundColor(Color.WHITE);
		// The divider height truncates: at density 0.75 it becomes (int)0.75 = 0 pixels.
		divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(1.0f * density)));
		((ViewGroup) findViewById(R.id.menu_layout)).addView(divider);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any addButton or addMenuItem call, because those look up menu_layout in
		// this content view.
		setContentView(R.layout.menu);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		
		// Close button
		findViewById(R.id.menu_close_button).setOnClickListener(new DismissClickListener(this));
		
		// Buttons
		addButton(8193, R.string.clear);

		// Items are appended in call order, so this sequence is the on-screen order; each code
		// passed here is the value handleAction switches on.
		addButton(8196, R.string.color);
		
		// Brush Selector
		final ChoiceButton brushSelector = new ChoiceButton(getContext());
		brushSelector.setBackgroundDrawable(null);
		brushSelector.setText(R.string.brushes);
		brushSelector.setTextColor(Color.WHITE);
		brushSelector.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 18);
		brushSelector.setGravity(Gravity.LEFT);
		// Uses the same array that handleAction indexes for case 8201, which keeps chooser
		// positions and brushes aligned.
		brushSelector.setItemResources(brushNameIds);
		brushSelector.setPadding(10, 10, 50, 10);
		// Starts with no brush highlighted; picks arrive through ConfirmClickListener.
		brushSelector.clearSelection();
		brushSelector.setListener(new ConfirmClickListener(this));
		// The chooser is not built by addButton, so it repeats the full-width layout and five-dip
		// margin here.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final int margin = (int)(5.0f * density); 
		layoutParams.setMargins(margin, margin, margin, margin);
		brushSelector.setLayoutParams(layoutParams);
		addMenuItem(brushSelector);
		
		
		// Opens the brush-size dialog, which handleAction builds on demand.
		addButton(8230, R.string.brushsize);

		addButton(8197, R.string.undo);

		addButton(8198, R.string.redo);
		
		// The one wrap-width button (see addButton).
		addButton(8199, R.string.show_all);
		
		addButton(8200, R.string.show100);
		
		addButton(8194, R.string.save);

		addButton(8210, R.string.open);

		addButton(8195, R.string.send);

		addButton(8209, R.string.preferences);
		
		addButton(8220, R.string.rate);

	}
	
	
	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Passes key events on to the activity so its key handling still works while the menu is
		// showing; it reports them as handled only if the activity consumed them.
		return activity != null && activity.dispatchKeyEvent(event);
	}
	
	
	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event) {
	    // The Menu key toggles the menu and is always consumed; other keys go to the default
	    // handling.
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_MENU:
	        	if (this.isShowing()) {
	        		// Skips show and dismiss while the activity is finishing, so no dialog
	        		// operation targets a window that is going away.
	        		if (activity.isFinishing() == false) this.dismiss();
	        	} else {
	        		if (activity.isFinishing() == false) this.show();
	        	}
	            return true;
	       default:
	    	   return super.onKeyUp (keyCode, event);
	    }

	}
	
	/**
	 * Persists the gesture mode so the next onStart reads the mode that actually worked.
	 */
	private static void saveZoomMethod(String method) {
		final SharedPreferences.Editor editor = PreferencesHolder.preferences.edit();
		editor.putString("zoom_method", method);
		editor.commit();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered here so key events reach onKey whenever the dialog is started.
		setOnKeyListener(this);
		
		// Defaults to MULTI when nothing is stored; a stored string that names no GestureMode
		// constant makes valueOf throw IllegalArgumentException.
		final GestureMode mode = GestureMode.valueOf(PreferencesHolder.preferences.getString("zoom_method", GestureMode.MULTI.name()));
		// Replaces the handler only on first start or when the stored mode differs from the
		// current handler's, so a mode change made in preferences takes effect on the next start.
		if (touchHandler == null || touchHandler.getMode() != mode) {
			switch (mode) {
			case SINGLE:
				touchHandler = new TouchGestureHandler(canvas, canvas.transform);
				break;
			// MULTI, and any mode other than SINGLE, tries multi-touch first.
			default: 
				try {
					touchHandler = new MultiTouchGestureHandler(canvas, canvas.transform);
					saveZoomMethod(GestureMode.MULTI.name());
				} catch (TouchUnavailableException t) {
					touchHandler = new TouchGestureHandler(canvas, canvas.transform);
					saveZoomMethod(GestureMode.SINGLE.name());
				}
			}
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the menu goes to the current gesture handler, which acts on the canvas
		// transform.
		return touchHandler.onTouchEvent(event);
	}
	
	
	/**
	 * Takes care of all menu actions
	 */
	public boolean handleAction(int id, int sub) {
		// A return of true tells MenuItemClickListener to dismiss the menu; false keeps it open,
		// which is also the result for unknown codes.
		switch (id) {
		
			case 8209: // preferences
				activity.startActivity(new Intent(activity, PreferencesActivity.class));
				return true;
			
			case 8200: // show at 100%
				canvas.transform.fitToView();
				return true;
				
			case 8211: // background color
				// A throwaway Paint carries the current background color into the dialog and on to
				// PaintColorListener.
				final Paint backgroundPaint = new Paint();
				backgroundPaint.setColor(canvas.backgroundColor);
				final b backgroundColorDialog = new b(getContext(), backgroundPaint.getColor());
				backgroundColorDialog.a();
				backgroundColorDialog.setButton("Ok", new PaintColorListener(this, backgroundPaint, backgroundColorDialog));
				backgroundColorDialog.setButton2("Cancel", new NoopClickListener(this));
				backgroundColorDialog.show();
				return true;
				
			case 8193: // clear
				canvas.restoreCanvas();
				return true;
				
			case 8197: // undo, keeps the menu open
				canvas.getHistory().undo();
				// Returning false keeps the menu open so undo can be tapped repeatedly; redo below
				// does the same.
				return false;
				
			case 8198:
				canvas.getHistory().redo();
				return false;

			
			case 8194: // save
				activity.getImageStore().exportToSdCard();
				return true;

			case 8195: // send
				// Sending then continues into the show-all case, so it also resets the view
				// transform and closes the menu.
				activity.getImageStore().send();
				// falls through
			case 8199: // show all
				canvas.transform.reset();
				return true;
				
			case 8196: // color
				
				// With the eraser selected the dialog edits the secondary paint's color; otherwise
				// it edits the stroke paint's color. Each branch has its own OK and cancel
				// listeners.
				if (BrushSelector.getSelected() == R.string.eraser) {
					// erase color
					final b eraseColorDialog = 
						new b(getContext(), canvas.painter.getSecondaryPaint().getColor());
					eraseColorDialog.a();
					eraseColorDialog.setButton("Ok", new SecondaryColorListener(this, eraseColorDialog));
					eraseColorDialog.setButton2("Cancel", new CancelClickListener(this));
					eraseColorDialog.show();
				} else {
					// draw color
					final b colorDialog = 
						new b(getContext(), canvas.painter.getStrokePaint().getColor());
					colorDialog.a();
					colorDialog.setButton("Ok", new PrimaryColorListener(this, colorDialog));
					colorDialog.setButton2("Cancel", new DismissCancelListener(this));
					colorDialog.show();
				}
				return true;
			
			case 8201: // brush selected
				// sub must lie in 0..12; any other value throws ArrayIndexOutOfBoundsException.
				final int brushNameId = MenuDialog.brushNameIds[sub];
				final SketchElement brush = BrushSelector.create(brushNameId);
				canvas.painter.setBrush(brush);
				return true;
			
			case 8230: // brush size
				// Builds the dialog in code: a vertical layout holding a centered number label
				// above a seek bar.
				final LinearLayout layout = new LinearLayout(activity);
			    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			    layout.setOrientation(LinearLayout.VERTICAL);

			    final TextView text = new TextView(activity);
			    text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			    text.setGravity(Gravity.CENTER_HORIZONTAL);
			    // scaledDensity times 20, set in pixels, equals 20 sp: at scaledDensity 2 this is
			    // 40 px.
			    final float textSize = activity.getResources().getDisplayMetrics().scaledDensity * 20.0f;
				text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
			    layout.addView(text);

			    final SeekBar seek = new SeekBar(activity);
			    // Brush sizes run from 0 to 25.
			    seek.setMax(25);
			    seek.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			    final int padding = (int)(5.0f * density);
				seek.setPadding(padding, padding, padding, padding);

			    layout.addView(seek);
			    // The stored size, or 0 if none is stored, is applied to the stroke paint right
			    // away, before OK or Cancel is pressed.
			    final int value = PreferencesHolder.preferences.getInt("b_size", 0);
			    text.setText(String.valueOf(value));
			    activity.getDrawingCanvas().painter.getStrokePaint()
				    .setStrokeWidth(value);
			    seek.setProgress(value);
			    final AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
						.setView(layout)
						.setCancelable(false)
						.setIcon(R.drawable.icon)
						.setTitle("");
						
				dialog.setPositiveButton(R.string.ok, new BrushSizeOkListener(this, seek));
				dialog.setNegativeButton(R.string.cancel, new BrushSizeCancelListener(this));
				
				final Dialog alert = dialog.create();
				if (activity.isFinishing() == false) alert.show();

				// Attached after setProgress, so setting the starting value does not go through
				// the listener; the label was already set by hand.
				seek.setOnSeekBarChangeListener(new BrushSizeSeekListener(this, text));
				
				return true;
				
			case 8210: // open
				final Intent intent = new Intent();
			    	intent.setType("image/*");
			    	intent.setAction(Intent.ACTION_GET_CONTENT);
			    	// The picked image comes back to the activity with request code 1.
			    	activity.startActivityForResult(Intent.createChooser(intent,
						activity.getString(R.string.select_a_picture)),
						1);
			    	return true;
			    	
			case 8220: // rate
				// If starting the rate_url view throws, for example when no app can handle it, the
				// no_market_rate_url link is tried instead.
				try {
					// Create the intent with the rate url
					final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(activity.getResources().getString(R.string.rate_url)));

					// Check if market is available.
					activity.startActivity(rateIntent);
					
				} catch (Exception ex) {
					// Fall back to the url for devices without the market
					final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(activity.getResources().getString(R.string.no_market_rate_url)));

					activity.startActivity(rateIntent);
				}
				return true;
		}
		return false;
	}
}
