#!/usr/bin/env bash
# Build step (run by the pom before the tests): the site stand-in's self-signed key, its SAN naming
# the sites' hosts, and a trust store holding its certificate for the app under test.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/site
[ -f "$out/truststore.jks" ] && exit 0
mkdir -p "$out"
hosts=$(sed -n 's/^127\.0\.0\.1 //p' stubs/host/hosts | tr ' ' '\n' | sed 's/^/dns:/' | paste -sd,)
keytool -genkeypair -keystore "$out/keystore.jks" -storepass changeit -keypass changeit -alias site -keyalg RSA \
  -keysize 2048 -validity 3650 -dname CN=sites -ext "SAN=$hosts,ip:127.0.0.1" -noprompt
keytool -exportcert -keystore "$out/keystore.jks" -storepass changeit -alias site -file "$out/site.cer"
keytool -importcert -keystore "$out/truststore.jks" -storepass changeit -alias site -file "$out/site.cer" -noprompt
