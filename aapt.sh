#!/bin/bash
# Unpacks every AAR dependency (its classes into target/classes, or target/test-classes for test ones),
# then compiles the app's resources with the AARs' into target/resources.ap_ and R.java.
set -e
t=${1:-$PWD/target}; mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res) pkgs=()
for f in $t/aar/test/*.aar; do
  n=$(basename $f .aar); d=$t/aar/x/$n; out=$t/test-classes
  [ -f $t/aar/main/$n.aar ] && out=$t/classes
  rm -rf $d; mkdir -p $d; (cd $d && unzip -qo $f)
  [ -f $d/classes.jar ] && (cd $out && unzip -qo $d/classes.jar)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $out && unzip -qo $j); done
  [ $out = $t/classes ] || continue
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  ${extra:+--extra-packages $extra}
printf 'android_resource_apk=%s\nandroid_custom_package=com.zs.protect\n' $t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
