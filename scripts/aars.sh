#!/bin/sh
# Called by the pom with every AAR of the build: puts their classes into target/classes and makes R
# (target/r) and the resource file target/res.ap_ with Debian's aapt.
set -e
mkdir -p target/aar target/classes target/r
res= packages=
for aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 takes no <id name=.../> in values files.
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name=\([^>]*\)/>|<item type="id" name=\1/>|g' {} +
        res="$res -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    # androidx.cardview's R is the project's own.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
        packages="$packages:$package"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J target/r -F target/res.ap_
