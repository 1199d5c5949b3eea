/*
 * Hosts the Flutter UI in a plain FlutterActivity: onCreate only calls the superclass, and ZERO is
 * an unused constant.
 */
package com.brarivan.tutor

import android.os.Bundle

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
    companion object{
        const val ZERO = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    
    }
}
