// Stand-in for the colour-picker library's dialog (stubs/): a swatch of the colour and a slider for
// each of red, green and blue, and one for alpha once a() is called. b() is the colour picked.
package afzkl.development.mColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class b extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
  /** Alpha, red, green and blue, in the order of Color.argb. */
  public final SeekBar[] sliders = new SeekBar[4];
  private final View swatch;

  public b(Context context, int initialColor) {
    super(context);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    swatch = new View(context);
    layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density));
    int[] values = { Color.alpha(initialColor), Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor) };
    for (int i = 0; i < 4; i++) {
      sliders[i] = new SeekBar(context);
      sliders[i].setMax(255);
      sliders[i].setProgress(values[i]);
      sliders[i].setOnSeekBarChangeListener(this);
      layout.addView(sliders[i]);
    }
    sliders[0].setVisibility(View.GONE);
    swatch.setBackgroundColor(b());
    setView(layout);
  }

  public void a() {
    sliders[0].setVisibility(View.VISIBLE);
  }

  public int b() {
    return Color.argb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress(), sliders[3].getProgress());
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    swatch.setBackgroundColor(b());
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
