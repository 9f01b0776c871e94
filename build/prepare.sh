#!/bin/bash
# Unpacks the AAR dependencies (copied to target/aars by Maven) into target/classes, rewrites the
# few library classes that still name android.support, and links the resources with Debian's aapt
# into target/resources.ap_ and R classes in target/generated-sources/aapt. The app's assets are
# src/main/assets plus the map SDK's own assets/ folder from the 3dmap jar (as an Android build packs
# them), merged in target/assets.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/aapt
stamp=$T/aar/.done
if [ ! -f $stamp ] || [ -n "$(find $T/aars -newer $stamp -name '*.aar')" ]; then
    rm -rf $T/aar && mkdir -p $T/aar
    for a in $T/aars/*.aar; do
        d=$T/aar/$(basename "$a" .aar)
        unzip -q -o "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
            find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
        fi
    done
    java -cp "$(ls $T/asm/*.jar | tr '\n' ':')" build/Jetify.java $T/classes \
        com/scwang/smart com/alibaba/android/arouter
    touch $stamp
fi
rm -rf $T/assets
unzip -q -o "$(tr ':' '\n' < $T/cp-deps.txt | grep '/3dmap-')" 'assets/*' -d $T
cp -r src/main/assets/. $T/assets/
S=""
P=""
for d in $T/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        S="$S -S $d/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && P="$P:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S -A $T/assets \
    --extra-packages "${P#:}" -J $T/generated-sources/aapt -F $T/resources.ap_
echo -n "$PWD/$T/classes:$(cat $T/cp-deps.txt)" > $T/cp.txt
