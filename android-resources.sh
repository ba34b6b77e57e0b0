#!/bin/bash
# Build step run by Maven: unpacks the AARs that it copied into target/aar, puts their classes on
# the class path, has Debian's aapt build R and the resources apk, and tells Robolectric where
# they are.
set -e
cd "$(dirname "$0")"
target=$PWD/target
resources=(-S src/main/res)
packages=()

unpack() { # aar, classes folder
    local folder=$target/aar/unpacked/$(basename "$1" .aar)
    mkdir -p "$folder" "$2"
    unzip -qo "$1" -d "$folder"
    for jar in "$folder"/classes.jar "$folder"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -n "$(ls -A "$folder/res" 2>/dev/null)" ]; then
        resources+=(-S "$folder/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$folder/AndroidManifest.xml")")
    fi
}

for aar in "$target"/aar/main/*.aar; do
    unpack "$aar" "$target/classes"
done
# Robolectric's own AARs (androidx.test:monitor and others) go on the test class path only.
for aar in "$target"/aar/test/*.aar; do
    [ -e "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    "${resources[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zentarex.gebruiker.capacitorcalculator
EOF
