package compat;

import androidx.appcompat.app.AppCompatActivity;

/** The base of every screen: an AppCompat activity. */
public class CompatActivity extends AppCompatActivity {
}
