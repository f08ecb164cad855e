package cn.zhui.client3016606;

import android.app.Activity;

public class RegActivity extends Activity {
}
