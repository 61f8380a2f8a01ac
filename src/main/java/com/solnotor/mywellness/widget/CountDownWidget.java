/*
 * Shows the time left until a target moment, in epoch milliseconds, as eight rolling digit cells
 * laid out as days, hours, minutes and seconds. Attaching to a window, or calling setDigit while
 * attached, works out the remainder and loads it into the cells with setValue. It then schedules
 * the widget itself as a Runnable one second later. Each run calls tickCountdown, which animates
 * the seconds cell down one step and carries the roll into higher cells, and it reposts until
 * every cell reads 0. Detaching removes the pending callback.
 */
package com.solnotor.mywellness.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.Calendar;

public class CountDownWidget extends LinearLayout implements Runnable {
	/**
	 * Index 0 is the ones digit of seconds and index 7 the tens digit of days. The max digits set
	 * in init, 9,5,9,5,9,2,9,9, follow the limits of seconds, minutes, hours and days.
	 */
	public CountDownCellWidget[] digitCells;
	/**
	 * The target moment in epoch milliseconds; 0 means no countdown runs.
	 */
	private long targetMillis = 0;
	private int currentValue;
	
	public CountDownWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	/**
	 * Subclasses can override this hook to inflate a different layout, which must still contain
	 * the eight cell ids looked up in init.
	 */
	protected int getLayoutResourceId() {
		return R.layout.view_cound_down;
	}
	
	/**
	 * When true, onMeasure derives the height from the width; a subclass can return false to keep
	 * the normal LinearLayout measurement.
	 */
	protected boolean isAutoSized() {
		return true;
	}
	
	private void init(AttributeSet attrs) {
        digitCells = new CountDownCellWidget[8];
        LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this, true);
        
        digitCells[0] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_1));
        digitCells[0].setIndex(0);
        digitCells[0].setMaxDigit(9);
        
        digitCells[1] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_10));
        digitCells[1].setIndex(1);
        digitCells[1].setMaxDigit(5);
        
        digitCells[2] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_100));
        digitCells[2].setIndex(2);
        digitCells[2].setMaxDigit(9);
        
        digitCells[3] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_1k));
        digitCells[3].setIndex(3);
        digitCells[3].setMaxDigit(5);
        
        digitCells[4] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_10k));
        digitCells[4].setIndex(4);
        digitCells[4].setMaxDigit(9);
                
        digitCells[5] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_100k));
        digitCells[5].setIndex(5);
        digitCells[5].setMaxDigit(2);
        
        digitCells[6] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_1000k));
        digitCells[6].setIndex(6);
        digitCells[6].setMaxDigit(9);
                
        digitCells[7] = ((CountDownCellWidget) findViewById(R.id.widget_odometer_spinner_10000k));
        digitCells[7].setIndex(7);
        digitCells[7].setMaxDigit(9);        

		TypedArray a = getContext().obtainStyledAttributes(
				attrs, R.styleable.CountDownWidget);
		String target = a.getString(0);
		// An empty or absent attribute becomes 0, which disables the countdown; a non-numeric
		// string makes Long.valueOf throw NumberFormatException.
		targetMillis = Long.valueOf(TextUtils.isEmpty(target) ? "0" : target);
		a.recycle();
	}
	
	private void updateCountdown() {
		// Removes any pending tick first, so calling this again does not leave two runnables
		// posting each second.
		stopUpdates();
		long now = Calendar.getInstance().getTimeInMillis();
		// A target that is unset or already past shows nothing new and schedules nothing.
		if(targetMillis > 0 && targetMillis > now) {
			long msTime = (targetMillis - now);
			long sTime = msTime / 1000;
			String m = "";
			// The four two-digit fields are joined into an eight-digit number. For example, 1 day
			// 2 h 30 min 45 s gives "01023045", which parses to 1023045.
			m += String.format("%02d", sTime / 86400);
			m += String.format("%02d", (sTime / 3600) % 24);
			m += String.format("%02d", (sTime / 60 ) % 60);
			m += String.format("%02d", sTime %  60);
			try {
				setValue((int)Long.parseLong(m));
			} catch (Exception e) {
				setValue(Integer.valueOf(m));
			}
			// The first tick comes one second after the digits are loaded, and run keeps it going
			// from then on.
			postDelayed(this, 1000);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateCountdown();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopUpdates();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (isAutoSized()) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			View.MeasureSpec.getMode(widthMeasureSpec);
			int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
			View.MeasureSpec.getMode(heightMeasureSpec);
			// Height follows the width of the eight cells, capped by the available height
			int height = (int) Math.ceil(width / 8.0F * 1.66F);
			setMeasuredDimension(width, height < maxHeight ? height : maxHeight);
		}
	}
	
	/**
	 * Every rollDigit method works like this one on its own cell. It animates "offset" from 0 to
	 * -1 over 500 ms and calls completeRoll when the animation ends. It returns whether the cell
	 * read 0 when the roll started, which tells tickCountdown to roll the next higher cell.
	 */
	private boolean rollDigit7() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[7], "offset", new float[]{0, -1.0f});
        oa.setDuration(500);
        oa.addListener(new Animator.AnimatorListener() {
          public void onAnimationCancel(Animator animation) {
          }

          public void onAnimationEnd(Animator animation) {
        	  digitCells[7].completeRoll();
          }

          public void onAnimationRepeat(Animator animation) {
          }

          public void onAnimationStart(Animator animation) {
          }
        });
	    oa.start();
        return digitCells[7].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit5() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[5], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[5].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[5].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit3() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[3], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[3].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[3].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit1() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[1], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[1].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[1].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit6() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[6], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[6].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[6].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit4() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[4], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[4].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[4].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit2() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[2], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[2].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[2].getCurrentDigit() == 0;
	}
	
	private boolean rollDigit0() {
	    ObjectAnimator oa = ObjectAnimator.ofFloat(digitCells[0], "offset", new float[]{0, -1.0f});
	    oa.setDuration(500);
	    oa.addListener(new Animator.AnimatorListener() {
	      public void onAnimationCancel(Animator animation) {
	      }
	
	      public void onAnimationEnd(Animator animation) {
	    	  digitCells[0].completeRoll();
	      }
	
	      public void onAnimationRepeat(Animator animation) {
	      }
	
	      public void onAnimationStart(Animator animation) {
	      }
	    });
	    oa.start();
	    return digitCells[0].getCurrentDigit() == 0;
	}

	/**
	 * Any runnable already posted for this widget is removed, which stops the ticking.
	 */
	private void stopUpdates() {
		removeCallbacks(this);
	}
	
	/**
	 * Returns true only when all eight cells read 0; run then stops reposting.
	 */
	private boolean tickCountdown() {
		boolean isZero = true;
		for (CountDownCellWidget m : this.digitCells) {
			if (m.getCurrentDigit() != 0) {
				isZero = false;
				break;
			}
		}
		// The seconds cell is rolled on each tick unless every cell is 0. Each true result passes
		// the roll to the next cell, so the carry stops at the first cell that did not read 0.
		if(!isZero && rollDigit0()) {
			if (rollDigit1()) {
				if (rollDigit2()) {
					if (rollDigit3()) {
						// Before the hours-ones cell rolls from 0, its limit becomes 3 when the
						// hours-tens cell reads 0 and 9 otherwise. This matches hours such as 23
						// on one side and 19 or 09 on the other.
						if (digitCells[4].getCurrentDigit() == 0) {
							digitCells[4].setMaxDigit(digitCells[5].getCurrentDigit() == 0 ? 3 : 9);
						}
						if (rollDigit4()) {
							if (rollDigit5()) {
								if (rollDigit6()) {
									 rollDigit7();
								}
							}
						}
					}
				}
			}
	    }
		return isZero;
	}
	
	/**
	 * Splits value into decimal digits from the highest cell down. For 1023045, cells 7 to 1 get
	 * 0,1,0,2,3,0,4, and cell 0 gets the remaining 5.
	 */
	private void setValue(int value) {
		this.currentValue = value;
		for(int i = 7; i > 0 ; i--) {
			int exp = (int)Math.pow(10, i);
			int d = (int)Math.floor(value / exp);
			value -= (exp * d);
			digitCells[i].setCurrentDigit(d);
		}
		digitCells[0].setCurrentDigit(value);
	}

	@Override
	public void run() {
		if(!tickCountdown()) {
			postDelayed(this, 1000);
		}
	}
	
	/**
	 * Takes a new target in epoch milliseconds as a string, with empty meaning 0. It restarts at
	 * once when attached; otherwise onAttachedToWindow starts it later.
	 */
	public void setDigit(String target) {
		this.targetMillis = Long.valueOf(TextUtils.isEmpty(target) ? "0" : target);
		if(isAttachedToWindow()) {
			updateCountdown();
		}
	}
}
