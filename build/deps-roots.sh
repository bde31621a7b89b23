#!/bin/bash
# Regenerates the flat dependency block of pom.xml (between the BEGIN/END generated markers) from the
# libraries of ../shared/deps.md. Dev-time only: python3 build/aar-closure.py fetches metadata with mvn.
# Usage: bash build/deps-roots.sh > target/deps.xml
cd "$(dirname "$0")/.."
K=2.2.21; CO=1.10.2; COMPOSE=1.10.0
python3 build/aar-closure.py \
  -f org.jetbrains.kotlin:kotlin-stdlib:$K -f org.jetbrains.kotlin:kotlin-stdlib-jdk7:$K -f org.jetbrains.kotlin:kotlin-stdlib-jdk8:$K \
  -f org.jetbrains.kotlin:kotlin-reflect:$K -f 'org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:'$CO \
  -f org.jetbrains.kotlinx:kotlinx-coroutines-core:$CO -f org.jetbrains.kotlinx:kotlinx-coroutines-android:$CO \
  -f org.jetbrains.kotlinx:kotlinx-serialization-core-jvm:1.9.0 -f org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.9.0 \
  -f org.jetbrains.kotlinx:kotlinx-serialization-core:1.9.0 -f org.jetbrains.kotlinx:kotlinx-serialization-json:1.9.0 \
  -f com.squareup.okhttp3:okhttp:4.12.0 -f com.squareup.okio:okio-jvm:3.6.0 -f com.squareup.okio:okio:3.6.0 \
  -f androidx.room:room-runtime-android:2.7.0 -f androidx.room:room-common-jvm:2.7.0 -f androidx.room:room-runtime:2.7.0 -f androidx.room:room-common:2.7.0 \
  -f androidx.sqlite:sqlite-android:2.5.0 -f androidx.sqlite:sqlite-framework-android:2.5.0 -f androidx.sqlite:sqlite:2.5.0 -f androidx.sqlite:sqlite-framework:2.5.0 \
  -f "androidx.lifecycle:*:2.9.2" -f androidx.lifecycle:lifecycle-viewmodel-compose-android:2.9.3 -f androidx.lifecycle:lifecycle-viewmodel-compose:2.9.3 -f androidx.lifecycle:lifecycle-extensions:2.2.0 -f androidx.work:work-runtime:2.10.0 -f "androidx.media3:*:1.8.0" -f androidx.media3:media3-muxer:1.9.0 -f io.reactivex:rxjava:1.2.10 -f com.google.guava:guava:33.5.0-android \
  -f androidx.fragment:fragment:1.8.9 -f androidx.fragment:fragment-ktx:1.8.9 -f com.android.support:exifinterface:28.0.0 -f com.google.dagger:dagger:2.56.2 \
  org.jetbrains.kotlin:kotlin-stdlib:$K org.jetbrains.kotlin:kotlin-reflect:$K org.jetbrains.kotlin:kotlin-parcelize-runtime:$K \
  com.google.dagger:dagger:2.56.2 com.google.dagger:hilt-core:2.56.2 com.google.dagger:hilt-android:2.56.2 javax.inject:javax.inject:1 \
  org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:$CO org.jetbrains.kotlinx:kotlinx-coroutines-android:$CO \
  org.jetbrains.kotlinx:kotlinx-coroutines-reactive:$CO org.jetbrains.kotlinx:kotlinx-coroutines-rx2:$CO org.jetbrains.kotlinx:kotlinx-coroutines-play-services:$CO \
  org.jetbrains.kotlinx:kotlinx-serialization-core-jvm:1.9.0 org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.9.0 \
  org.jetbrains.kotlinx:kotlinx-collections-immutable-jvm:0.4.0 \
  androidx.compose.ui:ui-android:$COMPOSE androidx.compose.ui:ui-graphics-android:$COMPOSE androidx.compose.ui:ui-text-android:$COMPOSE \
  androidx.compose.ui:ui-unit-android:$COMPOSE androidx.compose.ui:ui-geometry-android:$COMPOSE androidx.compose.ui:ui-util-android:$COMPOSE \
  androidx.compose.ui:ui-tooling-preview-android:$COMPOSE androidx.compose.foundation:foundation-android:$COMPOSE \
  androidx.compose.foundation:foundation-layout-android:$COMPOSE androidx.compose.runtime:runtime-android:$COMPOSE \
  androidx.compose.runtime:runtime-saveable-android:$COMPOSE androidx.compose.animation:animation-android:$COMPOSE \
  androidx.compose.animation:animation-core-android:$COMPOSE \
  androidx.compose.material3:material3-android:1.5.0 androidx.compose.material3.adaptive:adaptive-android:1.2.0 \
  androidx.compose.material:material-android:$COMPOSE androidx.compose.material:material-ripple-android:$COMPOSE \
  androidx.compose.material:material-icons-core-android:1.7.8 androidx.compose.material:material-icons-extended-android:1.7.8 \
  androidx.lifecycle:lifecycle-viewmodel-android:2.9.2 androidx.lifecycle:lifecycle-livedata:2.9.2 androidx.lifecycle:lifecycle-runtime-android:2.9.2 \
  androidx.lifecycle:lifecycle-process:2.9.2 androidx.lifecycle:lifecycle-runtime-compose-android:2.9.2 androidx.lifecycle:lifecycle-viewmodel-savedstate-android:2.9.2 \
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.2 androidx.lifecycle:lifecycle-runtime-ktx-android:2.9.2 \
  androidx.lifecycle:lifecycle-common-java8:2.9.2 androidx.lifecycle:lifecycle-service:2.9.2 androidx.lifecycle:lifecycle-viewmodel-compose-android:2.9.3 \
  androidx.lifecycle:lifecycle-extensions:2.2.0 \
  com.jakewharton.timber:timber:5.0.1 \
  com.fasterxml.jackson.core:jackson-databind:2.18.2 com.fasterxml.jackson.core:jackson-core:2.18.2 com.fasterxml.jackson.core:jackson-annotations:2.18.2 \
  com.fasterxml.jackson.module:jackson-module-kotlin:2.18.2 androidx.annotation:annotation-jvm:1.9.1 \
  androidx.room:room-runtime-android:2.7.0 androidx.room:room-common-jvm:2.7.0 \
  com.squareup.okhttp3:okhttp:4.12.0 com.squareup.okhttp3:logging-interceptor:4.12.0 com.squareup.okhttp3:okhttp-urlconnection:4.12.0 \
  org.dmfs:jems:1.44 com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-gson:2.11.0 \
  com.squareup.retrofit2:converter-jackson:2.11.0 com.squareup.retrofit2:converter-kotlinx-serialization:2.11.0 com.squareup.retrofit2:adapter-rxjava:2.11.0 \
  androidx.core:core:1.16.0 androidx.core:core-ktx:1.16.0 androidx.databinding:viewbinding:8.5.2 \
  androidx.datastore:datastore-android:1.1.7 androidx.datastore:datastore-preferences-android:1.1.7 androidx.datastore:datastore-core-android:1.1.7 \
  androidx.datastore:datastore-preferences-core-android:1.1.7 \
  androidx.fragment:fragment:1.8.9 androidx.fragment:fragment-ktx:1.8.9 androidx.fragment:fragment-compose:1.8.9 \
  io.reactivex.rxjava2:rxjava:2.2.21 io.reactivex.rxjava2:rxandroid:2.1.1 com.google.android.material:material:1.13.0 \
  androidx.work:work-runtime:2.10.0 \
  com.android.support:appcompat-v7:28.0.0 com.android.support:design:28.0.0 com.android.support:support-compat:28.0.0 \
  com.android.support:support-fragment:28.0.0 com.android.support:support-core-ui:28.0.0 com.android.support:support-core-utils:28.0.0 \
  com.android.support:recyclerview-v7:28.0.0 com.android.support:preference-v7:28.0.0 com.android.support:support-annotations:28.0.0 \
  com.android.support:cardview-v7:28.0.0 com.android.support.constraint:constraint-layout:1.1.3 \
  androidx.activity:activity:1.10.1 androidx.activity:activity-compose:1.10.1 androidx.activity:activity-ktx:1.10.1 \
  io.reactivex:rxjava:1.2.10 io.reactivex:rxandroid:1.2.1 \
  androidx.appcompat:appcompat:1.7.0 androidx.appcompat:appcompat-resources:1.7.0 androidx.recyclerview:recyclerview:1.4.0 \
  org.dmfs:http-client-essentials:0.20 org.dmfs:http-client-basics:0.20 org.dmfs:http-client-headers:0.20 org.dmfs:http-client-types:0.20 \
  org.dmfs:http-executor-decorators:0.20 \
  org.igniterealtime.smack:smack-core:4.2.4 org.igniterealtime.smack:smack-tcp:4.2.4 org.igniterealtime.smack:smack-im:4.2.4 \
  org.igniterealtime.smack:smack-extensions:4.2.4 org.igniterealtime.smack:smack-java7:4.2.4 \
  com.jakewharton:butterknife:10.2.3 com.jakewharton:butterknife-runtime:10.2.3 com.jakewharton:butterknife-annotations:10.2.3 \
  androidx.cardview:cardview:1.0.0 androidx.drawerlayout:drawerlayout:1.2.0 androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 \
  androidx.viewpager:viewpager:1.1.0 androidx.viewpager2:viewpager2:1.1.0 androidx.cursoradapter:cursoradapter:1.0.0 \
  androidx.customview:customview:1.1.0 androidx.loader:loader:1.1.0 androidx.legacy:legacy-support-v13:1.0.0 \
  androidx.transition:transition:1.5.0 androidx.vectordrawable:vectordrawable:1.2.0 androidx.vectordrawable:vectordrawable-animated:1.2.0 \
  androidx.exifinterface:exifinterface:1.4.1 org.greenrobot:eventbus-java:3.3.1 org.greenrobot:eventbus:3.3.1 \
  org.apache.httpcomponents:httpclient:4.5.14 org.apache.httpcomponents:httpcore:4.4.16 \
  androidx.sqlite:sqlite-android:2.5.0 androidx.sqlite:sqlite-framework-android:2.5.0 androidx.constraintlayout:constraintlayout:2.2.1 \
  org.dmfs:xmlobjects:0.4.2 \
  io.coil-kt.coil3:coil-android:3.2.0 io.coil-kt.coil3:coil-core-android:3.2.0 io.coil-kt.coil3:coil-compose-android:3.2.0 \
  io.coil-kt.coil3:coil-svg-android:3.2.0 io.coil-kt.coil3:coil-gif:3.2.0 io.coil-kt.coil3:coil-network-okhttp-jvm:3.2.0 \
  net.sf.biweekly:biweekly:0.6.8 com.github.bumptech.glide:glide:4.16.0 com.github.bumptech.glide:recyclerview-integration:4.16.0 \
  com.google.code.findbugs:jsr305:3.0.2 androidx.preference:preference:1.2.1 com.squareup.picasso:picasso:2.71828 \
  commons-io:commons-io:2.16.1 com.evernote:android-job:1.4.3 \
  org.bouncycastle:bcprov-jdk18on:1.79 org.bouncycastle:bcpg-jdk18on:1.79 org.bouncycastle:bcutil-jdk18on:1.79 \
  com.google.android.exoplayer:exoplayer-core:2.19.1 com.google.android.exoplayer:exoplayer-ui:2.19.1 \
  com.airbnb.android:lottie:6.6.2 com.airbnb.android:lottie-compose:6.6.2 \
  com.android.billingclient:billing:8.3.0 com.android.billingclient:billing-ktx:8.3.0 \
  org.dmfs:oauth2-essentials:0.18 org.greenrobot:greendao:3.3.0 com.googlecode.ez-vcard:ez-vcard:0.12.1 \
  androidx.coordinatorlayout:coordinatorlayout:1.3.0 \
  com.google.android.play:app-update:2.1.0 com.google.android.play:app-update-ktx:2.1.0 com.google.android.play:review:2.0.2 \
  com.madgag.spongycastle:core:1.58.0.0 com.madgag.spongycastle:prov:1.58.0.0 com.squareup.okhttp:okhttp:2.7.5 org.jsoup:jsoup:1.18.1 \
  com.google.android.gms:play-services-cast-framework:23.0.0 com.google.android.gms:play-services-cast:23.0.0 \
  io.sentry:sentry:8.56.0 io.sentry:sentry-android-core:8.56.0 io.sentry:sentry-android-timber:8.56.0 \
  com.squareup.okio:okio-jvm:3.6.0 com.facebook.android:audience-network-sdk:5.8.0 com.google.guava:guava:33.5.0-android \
  commons-lang:commons-lang:2.6 com.google.accompanist:accompanist-webview:0.36.0 \
  com.google.accompanist:accompanist-placeholder:0.30.0 com.google.accompanist:accompanist-placeholder-material:0.30.0 \
  org.dmfs:rfc5545-datetime:0.3 org.dmfs:lib-recur:0.12.2 \
  com.android.databinding:baseLibrary:3.1.4 com.android.databinding:library:1.3.1 com.android.databinding:adapters:1.3.1 \
  org.jxmpp:jxmpp-jid:0.6.3 org.jxmpp:jxmpp-core:0.6.3 org.jxmpp:jxmpp-util-cache:0.6.3 \
  androidx.navigation3:navigation3-runtime-android:1.0.0 com.google.code.gson:gson:2.11.0 \
  com.google.android.gms:play-services-base:18.5.0 com.google.android.gms:play-services-basement:18.5.0 com.google.android.gms:play-services-tasks:18.2.0 \
  com.google.mlkit:barcode-scanning:17.3.0 com.google.mlkit:barcode-scanning-common:17.0.0 com.google.mlkit:vision-common:17.3.0 com.google.mlkit:common:18.11.0 com.google.android.gms:play-services-mlkit-barcode-scanning:18.3.1 com.google.mlkit:vision-interfaces:16.3.0 \
  androidx.savedstate:savedstate-android:1.3.1 \
  com.google.firebase:firebase-messaging:26.0.1 com.google.firebase:firebase-iid:21.1.0 com.google.firebase:firebase-common:21.0.0 \
  com.google.firebase:firebase-installations:18.0.0 androidx.webkit:webkit:1.15.0 androidx.browser:browser:1.8.0 \
  org.chalup.microorm:microorm:0.7.0 com.actionbarsherlock:actionbarsherlock:4.4.0 \
  io.palaima.debugdrawer:debugdrawer-base:0.8.0 io.palaima.debugdrawer:debugdrawer-commons:0.8.0 io.palaima.debugdrawer:debugdrawer-timber:0.8.0 \
  io.palaima.debugdrawer:debugdrawer-view:0.8.0 androidx.collection:collection-jvm:1.5.0 com.squareup.retrofit:retrofit:1.9.0 \
  com.hannesdorfmann.mosby:mvp:2.0.1 com.hannesdorfmann.mosby:mvp-common:2.0.1 pl.droidsonroids.gif:android-gif-drawable:1.2.29 \
  androidx.constraintlayout:constraintlayout-compose-android:1.1.1 com.github.pwittchen:reactivenetwork-rx2:3.0.8 \
  de.greenrobot:greendao:2.1.0 org.greenrobot:essentials:3.1.0 dnsjava:dnsjava:3.5.3 de.keyboardsurfer.android.widget:crouton:1.8.5 \
  androidx.biometric:biometric:1.1.0 org.jetbrains:annotations:26.0.2 \
  androidx.navigation:navigation-compose-android:2.9.0 androidx.navigation:navigation-runtime-android:2.9.0 androidx.navigation:navigation-common-android:2.9.0 \
  com.jakewharton.rxrelay2:rxrelay:2.1.1 org.codehaus.jackson:jackson-mapper-asl:1.9.13 org.codehaus.jackson:jackson-core-asl:1.9.13 \
  com.android.installreferrer:installreferrer:2.2 org.apache.commons:commons-collections4:4.4 de.psdev.licensesdialog:licensesdialog:2.2.0 \
  androidx.camera:camera-core:1.6.1 androidx.camera:camera-view:1.6.1 androidx.camera:camera-lifecycle:1.6.1 androidx.camera:camera-camera2:1.6.1 \
  android.arch.lifecycle:extensions:1.1.1 android.arch.lifecycle:livedata:1.1.1 com.github.chuckerteam.chucker:library:4.1.0 \
  net.sourceforge.htmlcleaner:htmlcleaner:2.29 androidx.window:window-core-android:1.4.0 \
  org.apache.james:apache-mime4j-core:0.7.2 org.apache.james:apache-mime4j-dom:0.7.2 com.jakewharton.rxrelay:rxrelay:1.2.0 \
  com.jakewharton.rxbinding:rxbinding:1.0.1 de.greenrobot:eventbus:2.4.0 androidx.media3:media3-exoplayer:1.8.0 androidx.media3:media3-common:1.8.0 \
  com.squareup.leakcanary:leakcanary-watcher:1.6.3 org.reactivestreams:reactive-streams:1.0.4 \
  nl.dionsegijn:konfetti-compose:2.0.2 nl.dionsegijn:konfetti-core:2.0.2 asia.ivity.android:drag-sort-listview:1.0 \
  com.vdurmont:emoji-java:5.1.1 net.zetetic:android-database-sqlcipher:4.5.4 org.dmfs:rfc3986-uri:0.8.1 net.engawapg.lib:zoomable:1.6.1 \
  com.getbase:floatingactionbutton:1.10.1 com.bignerdranch.android:recyclerview-multiselect:0.2 me.philio:pinentryview:1.0.6 \
  jp.wasabeef:richeditor-android:2.0.0 de.hdodenhof:circleimageview:3.1.0 androidx.test.espresso:espresso-idling-resource:3.6.1 \
  com.google.android.gms:play-services-ads-identifier:18.0.1 io.coil-kt:coil-compose:2.7.0 commons-logging:commons-logging:1.2 \
  com.jakewharton.threetenabp:threetenabp:1.4.7 org.threeten:threetenbp:1.6.8 com.crittercism:crittercism-android-agent:5.8.1-rc-1 \
  net.hockeyapp.android:HockeySDK:5.2.0 com.nineoldandroids:library:2.4.0 com.getkeepsafe.relinker:relinker:1.4.5 \
  com.github.clans:fab:1.6.4 com.github.ksoichiro:android-observablescrollview:1.6.0 com.squareup.anvil:annotations:2.5.1 \
  org.projectlombok:lombok:1.18.36 com.google.errorprone:error_prone_annotations:2.36.0 org.nanohttpd:nanohttpd:2.3.1 \
  io.michaelrocks:libphonenumber-android:8.13.35 me.grantland:autofittextview:0.2.1 me.leolin:ShortcutBadger:1.1.22 org.apmem.tools:layouts:1.10 \
  --test androidx.test:core:1.6.1 androidx.test:monitor:1.8.0 androidx.test.espresso:espresso-idling-resource:3.7.0 \
  androidx.test.ext:junit:1.2.1
