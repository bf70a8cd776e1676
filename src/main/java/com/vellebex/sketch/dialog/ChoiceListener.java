package com.vellebex.sketch.dialog;

import android.content.DialogInterface;

/**
 * {@link ChoiceButton} 弹窗项选中事件回调接口。
 */
public interface ChoiceListener extends DialogInterface.OnClickListener
{

}
