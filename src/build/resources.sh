#!/usr/bin/env bash
# Run by Maven in generate-sources, in the build folder: unpacks the AARs that copy-dependencies
# put in aars/, makes R and resources.ap_ with aapt, and tells Robolectric where they are.
# $1: the project's folder.
set -e
base=$1
for scope in compile test; do
  dest=classes; [ $scope = test ] && dest=test-classes
  mkdir -p $dest
  for aar in aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}; mkdir -p $dir; unzip -qo $aar -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo $jar -d $dest -x 'META-INF/*'
    done
  done
done
res='' packages=''
for dir in aars/compile/*/; do
  [ -d $dir/res ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1)"
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $base/src/main/res $res \
  --extra-packages ${packages#:} -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.prisazo.nalanda\n' \
  $base/src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
