#!/usr/bin/env bash
# Maintenance only: regenerates the pinned dependency list of pom.xml from these roots.
cd "$(dirname "$0")/.." && python3 tools/resolve_closure.py --bom androidx.compose:compose-bom:2024.12.01 \
  --main org.jetbrains.kotlin:kotlin-stdlib:2.2.21 androidx.compose.runtime:runtime-android:1.7.6 \
         androidx.compose.ui:ui-android:1.7.6 androidx.compose.foundation:foundation-android:1.7.6 \
         androidx.compose.animation:animation-android:1.7.6 androidx.compose.material:material-android:1.7.6 \
         androidx.compose.material:material-icons-extended-android:1.7.6 \
         androidx.compose.material3:material3-android:1.3.1 androidx.activity:activity-compose:1.9.3 \
         androidx.appcompat:appcompat:1.7.0 androidx.lifecycle:lifecycle-runtime-android:2.8.7 \
         androidx.lifecycle:lifecycle-viewmodel-android:2.8.7 androidx.lifecycle:lifecycle-livedata:2.8.7 \
         androidx.lifecycle:lifecycle-runtime-compose-android:2.8.7 \
         androidx.lifecycle:lifecycle-viewmodel-compose-android:2.8.7 androidx.lifecycle:lifecycle-service:2.8.7 \
         androidx.core:core-splashscreen:1.0.1 \
         androidx.navigation:navigation-compose:2.8.5 androidx.media:media:1.7.0 \
         androidx.localbroadcastmanager:localbroadcastmanager:1.1.0 androidx.recyclerview:recyclerview:1.3.2 \
         org.jetbrains.kotlinx:kotlinx-collections-immutable-jvm:0.3.8 \
         com.google.accompanist:accompanist-webview:0.30.1 com.google.accompanist:accompanist-swiperefresh:0.30.1 \
         com.google.accompanist:accompanist-systemuicontroller:0.30.1 com.google.accompanist:accompanist-pager:0.30.1 \
         com.google.android.gms:play-services-maps:19.0.0 \
         com.google.android.gms:play-services-location:21.0.1 com.google.android.gms:play-services-tasks:18.1.0 \
         com.google.android.exoplayer:exoplayer-core:2.19.1 com.google.android.exoplayer:exoplayer-ui:2.19.1 \
         com.google.android.exoplayer:extension-mediasession:2.19.1 \
         com.squareup.okhttp3:okhttp:4.12.0 com.google.code.gson:gson:2.10.1 com.squareup.moshi:moshi:1.15.0 \
         org.greenrobot:eventbus:3.3.1 org.simpleframework:simple-xml:2.7.1 io.coil-kt:coil-compose:2.5.0 \
         com.github.bumptech.glide:glide:4.16.0 com.google.android.play:app-update:2.1.0 com.google.android.play:review:2.0.1 \
         org.checkerframework:checker-qual:3.42.0 \
  --test androidx.compose.ui:ui-test-junit4-android:1.7.6 androidx.test:core:1.7.0 androidx.test.ext:junit:1.3.0 \
         androidx.test.espresso:espresso-core:3.7.0 androidx.test:monitor:1.8.0 androidx.test:runner:1.7.0 \
         androidx.test.services:storage:1.6.0 androidx.test.espresso:espresso-idling-resource:3.7.0 \
  --write pom.xml
# then drop xpp3, stax and stax-api by hand (simple-xml's pull parsers; Android has its own)
