package com.briroza.hotcash;

import androidx.appcompat.app.AppCompatActivity;

// A screen that Redeem starts; Redeem calls nothing on it.
public class MainActivity extends AppCompatActivity {
}
