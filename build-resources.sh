#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds R and the resources apk with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    case "$d" in *material-*) continue ;; esac
    if [ -d "$d/res" ]; then
        v=$d/res/values/values.xml
        [ -f "$v" ] && sed -i -E 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g;
            s|<attr format="[^"]*" name="(android:[^"]*)"/>|<attr name="\1"/>|g' "$v"
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
