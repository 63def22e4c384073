#!/bin/sh
# sh build/aar.sh <':'-joined .aar paths>: unpacks each AAR's classes into target/classes, runs aapt over
# src/main/res and the AARs' res (R for every package), and writes the config Robolectric reads.
set -e
T=$PWD/target; S=; P=
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $(echo "$1" | tr : ' '); do
  d=$T/aar/$(basename $a .aar); mkdir -p $d
  (cd $d && jar xf $a && cd $T/classes && jar xf $d/classes.jar)
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# aapt (v1) rejects the <id name=".."/> shorthand of aapt2-built AARs
grep -rl '<id name=' $T/aar | xargs -r sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} \
  -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
