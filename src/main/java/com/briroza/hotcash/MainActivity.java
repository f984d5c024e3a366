package com.briroza.hotcash;

import androidx.appcompat.app.AppCompatActivity;

// A screen that Redeem starts; the first commit calls nothing on it.
public class MainActivity extends AppCompatActivity {
}
