#!/usr/bin/env bash
# Called by the build from the folder that holds the copied AARs: unpacks each into its own folder, puts its
# classes on the class path (the support library's into the main output, androidx.test's into the test
# output) and links the app's resources with theirs through aapt into R classes and a resource APK.
# Arguments: basedir, main output, test output, generated-sources folder, resource APK.
set -eu
base=$1 classes=$2 testClasses=$3 gen=$4 apk=$5
res="-S $base/src/main/res"
pkgs=""
for aar in *.aar; do
    d=$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    out=$classes
    case $d in androidx.*) out=$testClasses ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*'; fi
    done
    case $d in androidx.*) continue ;; esac
    if [ -d "$d/res" ]; then res="$res -S $PWD/$d/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J "$gen" -F "$apk"
