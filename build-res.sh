#!/bin/sh
# Run by the build in target/: unpacks the AARs that Maven copied to aar/, puts their classes in
# classes/, and has aapt make R for the app and each library, and the resource apk for Robolectric.
# $1: the project folder; $2: the framework-res.apk to link against.
set -e
rm -rf aar-x generated-sources/r
mkdir -p classes generated-sources/r
S=
P=
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M "$1/src/main/AndroidManifest.xml" -S "$1/src/main/res" $S \
  -I "$2" --extra-packages "${P#:}" -J generated-sources/r -F resources.ap_
