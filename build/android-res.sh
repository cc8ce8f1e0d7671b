#!/bin/bash
# Unpacks the AARs and puts their classes on the class path, makes R with Debian's aapt, and the
# resource apk that Robolectric finds through com/android/tools/test_config.properties.
set -e
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
for aar in $t/aar/*/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    case $aar in $t/aar/test/*) classes=$t/test-classes ;; *) classes=$t/classes ;; esac
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $classes
    [ ! -d "$d/res" ] || [ "$classes" != $t/classes ] || res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages androidx.recyclerview:androidx.core -J $t/generated-sources/r -F $t/app-res.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ralnonix.birdsounds\n' \
    "$PWD/$t/app-res.apk" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
